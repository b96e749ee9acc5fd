/*
 * Signs in the sample user, builds PersonalWallet and checks that its WebView last loaded the
 * wallet page under AppConfig.BASE_URL.
 */
package com.velvaria.account;

import android.webkit.WebView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalWallet;
import com.velvaria.utils.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My wallet is the server's wallet page, shown in the screen's WebView. */
public class WalletTest extends AppTestBase {

    @Test
    public void walletPageIsLoaded() {
        SignedIn.asSampleUser();
        PersonalWallet wallet = Robolectric.buildActivity(PersonalWallet.class).setup().get();
        WebView page = wallet.findViewById(R.id.common_webview);
        // No wait is needed here: the address is requested during setup, and Robolectric's WebView
        // shadow only records it.
        assertEquals(AppConfig.BASE_URL + "/index.php?mobile/ucenter/wallet.html", shadowOf(page).getLastLoadedUrl());
    }
}
