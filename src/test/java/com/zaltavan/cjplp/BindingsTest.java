/*
 * Checks the generated view bindings and the base URL switch. Each binding class must inflate its
 * layout and expose views carrying the expected ids. Binding a layout that lacks a required view
 * must fail with a message naming that view. ApiConfig.setBaseUrl must move both base URLs to
 * another host.
 */
package com.zaltavan.cjplp;

import android.view.LayoutInflater;
import android.view.View;

import com.zaltavan.cjplp.databinding.ActivitySelectHeadPicBinding;
import com.zaltavan.cjplp.databinding.ActivitySelectSexBinding;
import com.zaltavan.cjplp.databinding.ActivitySetNicknameBinding;
import com.zaltavan.cjplp.databinding.ActivitySetRemarkBinding;
import com.zaltavan.cjplp.databinding.ActivitySettingBinding;
import com.zhy.http.okhttp.config.ApiConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class BindingsTest extends TestSupport {

    @Test
    public void eachBindingInflatesAndBindsItsLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Comparing ids checks that each field holds the view from its own layout, not merely that
        // it is non-null.
        assertEquals(R.id.et_name, ActivitySelectHeadPicBinding.inflate(inflater).etName.getId());
        ActivitySelectSexBinding sex = ActivitySelectSexBinding.inflate(inflater);
        // rbGirl's parent being rgView checks that the radio button sits inside the group the
        // binding exposes.
        assertSame(sex.rgView, sex.rbGirl.getParent());
        assertEquals(R.id.edt_remark, ActivitySetNicknameBinding.inflate(inflater).edtRemark.getId());
        assertEquals(R.id.ivGifBg, ActivitySetRemarkBinding.inflate(inflater).ivGifBg.getId());
        assertEquals(R.id.userInfo, ActivitySettingBinding.inflate(inflater).userInfo.getId());
    }

    @Test
    public void bindingALayoutThatLacksAViewNamesIt() {
        View nickname = ActivitySetNicknameBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).getRoot();
        try {
            // The nickname layout has no ivGifBg, so bind throws NullPointerException with the
            // missing id in its message.
            ActivitySetRemarkBinding.bind(nickname);
            throw new AssertionError("bound");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.zaltavan.cjplp:id/ivGifBg", e.getMessage());
        }
    }

    @Test
    public void setBaseUrlSwitchesToTheApi3Host() {
        // Both static URLs are saved and restored in finally, so later tests see the original
        // hosts even when an assertion fails.
        String base = ApiConfig.BASE_URL;
        String base1 = ApiConfig.BASE_URL1;
        ApiConfig.setBaseUrl("1");
        try {
            assertEquals("https://api3.app-backend.example/jeecg-boot/api/", ApiConfig.BASE_URL);
            assertEquals("https://api3.app-backend.example/jeecg-boot/", ApiConfig.BASE_URL1);
        } finally {
            ApiConfig.BASE_URL = base;
            ApiConfig.BASE_URL1 = base1;
        }
    }
}
