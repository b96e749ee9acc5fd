/*
 * Two edits go through the profile screens: the sample user's nickname and gender, and user
 * 10002's signature. Each opens an editor from PersonalData, saves, waits for the editor to finish
 * and hands its result back with Person.returnsTo. It then checks both the profile text and the
 * member info the server returns for that uid. The gender check reopens the profile from the
 * centre so the value shown comes from a fresh load.
 */
package com.velvaria.account;

import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.ui.personalcenter.ucenter.PersonalDataEditeActivity;
import com.velvaria.ui.personalcenter.ucenter.PersonalModifyName;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The profile (我的 → 编辑资料): a new nickname and a gender are saved in the stand-in and shown on the profile; a wedding
 * person's signature (个性签名) the same way.
 */
public class ProfileEditTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        new LoginTest().freshTaps();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        // centre() from FavouritesAndCardsTest gives the home screen on the 我的 tab, signed in as
        // the user named 李娜.
        HomePageFragmentActivity centre = FavouritesAndCardsTest.centre();
        Person.tapText(centre, "编辑资料");
        PersonalData data = Person.opens(PersonalData.class);
        // Waits for the current nickname before editing so the profile has loaded.
        Person.shownText(data.getWindow().getDecorView(), "李娜");

        Person.tapText(data, "昵称");
        PersonalModifyName edit = Person.opens(PersonalModifyName.class);
        assertFalse("the name editor shows no phone binding", edit.findViewById(R.id.personal_modify_yes).isShown());
        ((EditText) edit.findViewById(R.id.personal_modify_edit)).setText("娜娜");
        Person.tapText(edit, "保存");
        // Saving is asynchronous; the test waits until the editor finishes.
        Person.waitFor(edit::isFinishing);
        // returnsTo hands the finished editor's intent back to the profile screen, which is how
        // the new name reaches it here.
        Person.returnsTo(data, edit, edit.getIntent());

        assertEquals("娜娜", ((TextView) data.findViewById(R.id.personal_data_nickname)).getText().toString());
        assertTrue("the stand-in keeps the new nickname",
                OnScreen.standIn("/api5/ucenter-memberinfo.html?uid=" + SignedIn.UID).contains("娜娜"));

        // 性别 picked 男 reads 男 on the profile reopened
        Person.tapText(data, "性别");
        // The gender choice appears in a dialog, so the option text is looked up in the latest
        // dialog's views.
        Person.tap(Person.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男"));
        Person.shownText(data.findViewById(R.id.personal_data_sex), "男");
        // Leaving and reopening the profile checks the gender that was stored, not just the text
        // the dialog set on screen.
        data.onBackPressed();
        // Pauses so the second tap on 编辑资料 is not dropped as a fast repeat.
        LoginTest.pause();
        Person.tapText(centre, "编辑资料");
        assertEquals("男", ((TextView) Person.opens(PersonalData.class).findViewById(R.id.personal_data_sex)).getText().toString());
    }

    /** 我的 → 编辑资料 of the stand-in's wedding person 小鹿 (10002, a make-up artist), her signature shown. */
    static PersonalData profileOfAWeddingPerson() throws Exception {
        // Signs in as user 10002 rather than the sample user.
        OnScreen.signedIn("10002");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        // Waiting for this name makes the later taps act on a loaded centre.
        Person.shownText(home.getWindow().getDecorView(), "小鹿"); // the header once the centre has its answer
        LoginTest.pause();
        Person.tapText(home, "编辑资料");
        PersonalData data = Person.opens(PersonalData.class);
        // Waits for the existing signature so callers edit an already loaded profile.
        Person.shownText(data.getWindow().getDecorView(), "专注新娘妆八年");
        return data;
    }

    @Test
    public void aWeddingPersonsSignatureIsSavedAndShown() throws Exception {
        PersonalData data = profileOfAWeddingPerson();
        Person.tap(data.findViewById(R.id.rlayout_personal_sign));
        PersonalDataEditeActivity edit = Person.opens(PersonalDataEditeActivity.class);
        ((EditText) edit.findViewById(R.id.et_modify)).setText("新娘妆十年");
        Person.tap(edit.findViewById(R.id.tv_state));
        Person.waitFor(edit::isFinishing);
        Person.returnsTo(data, edit, edit.getIntent());

        // The saved text reaches the profile through returnsTo.
        assertEquals("新娘妆十年", ((TextView) data.findViewById(R.id.tv_personal_sign)).getText().toString());
        assertTrue("the stand-in keeps the signature",
                OnScreen.standIn("/api5/ucenter-memberinfo.html?uid=10002").contains("新娘妆十年"));
    }
}
