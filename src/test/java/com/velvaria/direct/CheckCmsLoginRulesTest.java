package com.velvaria.direct;

import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.CheckCmsLoginActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The CRM sign-in (a long press on a case's title, banner 4) refuses an empty account or an empty password before it sends anything. */
public class CheckCmsLoginRulesTest extends AppTestBase {

    private static String submit(CheckCmsLoginActivity a, String name, String password) {
        ((EditText) a.findViewById(R.id.editName)).setText(name);
        ((EditText) a.findViewById(R.id.editPassword)).setText(password);
        Person.tap(a.findViewById(R.id.btnSubmit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyAccountOrPasswordRefused() {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 4);
        DirectCaseDetailsActivity detail = Person.opens(DirectCaseDetailsActivity.class);
        TextView title = detail.findViewById(R.id.txtCaseTitle);
        Person.waitFor(() -> title.isShown() && title.getText().length() > 0);
        title.performLongClick(); // the person presses the title long
        CheckCmsLoginActivity cms = Person.opens(CheckCmsLoginActivity.class);

        assertEquals("请输入账号", submit(cms, "", "secret"));
        assertEquals("请输入密码", submit(cms, "admin", ""));
    }
}
