/*
 * Opens the stories screen from a home banner and checks that tapping a story's title starts the
 * article screen with that story's id as the articleId extra.
 */
package com.velvaria.direct;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectStoryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Banner 170 (page 28 of the home's banners): the wedding stories, and a tapped story opens its article. */
public class DirectStoryTest extends AppTestBase {
    @Test
    public void aStoryOpensItsArticle() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 28);
        DirectStoryActivity stories = Person.opens(DirectStoryActivity.class);
        RecyclerView list = stories.findViewById(R.id.v_scroll);
        // The row is found by its visible title, so the tap lands on the story a person sees
        // rather than on a list position.
        Person.tap(Person.shownText(list, "新人故事 1"));
        HomePageArticleDetailActivity article = Person.opens(HomePageArticleDetailActivity.class);
        assertEquals("the tapped story's article", "1", article.getIntent().getStringExtra("articleId"));
    }
}
