/*
 * Launches the invitation screen as a logged-in member, waits until its WebView has been given
 * data through loadDataWithBaseURL, and compares that data with the rule text. The rule text ends
 * with the inviter's account.
 */
package com.milatec.ceramshop.ui.mine.invitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

/** The invitation screen shows the member's invitation rules. */
public class InvitationTest extends AppTestCase {

    @Test
    public void showsInvitationOfTheMember() {
        loginAs("13800000002", "123456");
        InvitationAty invitation = launch(InvitationAty.class);
        WebView rules = invitation.findViewById(R.id.invitation_mwv_regulation);
        // The rules arrive after launch, so the test polls the shadow WebView instead of asserting
        // at once.
        waitFor(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertEquals("邀请好友注册陶瓷商城，好友首单完成后双方各得优惠券一张。邀请人：13800000002",
                shadowOf(rules).getLastLoadDataWithBaseURL().data);
    }
}
