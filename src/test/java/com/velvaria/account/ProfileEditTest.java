package com.velvaria.account;

import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalData;
import com.velvaria.ui.personalcenter.ucenter.PersonalModifyName;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile (我的 → 编辑资料): a new nickname is saved in the stand-in and shown on the profile. */
public class ProfileEditTest extends AppTestBase {

    @Before
    public void freshTaps() throws ReflectiveOperationException {
        new LoginTest().freshTaps();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() throws Exception {
        Person.tapText(FavouritesAndCardsTest.centre(), "编辑资料");
        PersonalData data = Person.opens(PersonalData.class);
        Person.shownText(data.getWindow().getDecorView(), "李娜");

        Person.tapText(data, "昵称");
        PersonalModifyName edit = Person.opens(PersonalModifyName.class);
        ((EditText) edit.findViewById(R.id.personal_modify_edit)).setText("娜娜");
        Person.tapText(edit, "保存");
        Person.waitFor(edit::isFinishing);
        Person.returnsTo(data, edit, edit.getIntent());

        assertEquals("娜娜", ((TextView) data.findViewById(R.id.personal_data_nickname)).getText().toString());
        assertTrue("the stand-in keeps the new nickname",
                OnScreen.standIn("/api5/ucenter-memberinfo.html?uid=" + SignedIn.UID).contains("娜娜"));
    }
}
