/*
 * Subclass of the nick-name editor that changes only the title, hint, SP key and save request.
 * Input checking, reply handling and the success event are inherited unchanged.
 */
package com.lanrarex.learndriver.learndriver.views.settting;

import com.lanrarex.learndriver.learndriver.http.HttpRequest;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * Sets the ID number (identity), which coach booking asks for; the screen is ChangeNickNameActivity's.
 */
public class IdentityNumActivity extends ChangeNickNameActivity {

    @Override
    protected String getBarTitle() {
        return "身份证号";
    }

    @Override
    protected String getHint() {
        return "请输入身份证号";
    }

    @Override
    protected String getSpKey() {
        return "user_identity_num";
    }

    @Override
    protected Observable<ResponseBody> save(String uid, String value) {
        return HttpRequest.getHttpInstance().uploadIdentityNum(uid, value);
    }
}
