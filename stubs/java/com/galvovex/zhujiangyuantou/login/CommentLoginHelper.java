package com.galvovex.zhujiangyuantou.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.hjq.toast.ToastUtils;

/**
 * Stand-in for the sign-in service (not the real one): it signs nobody in and only tells the user to
 * sign in, or to bind a phone number.
 */
public class CommentLoginHelper {
    public CommentLoginHelper(Activity activity, Context context, Bundle bundle) {
        this(activity, context, bundle, false);
    }

    public CommentLoginHelper(Activity activity, Context context, Bundle bundle, boolean bindPhone) {
        ToastUtils.show(bindPhone ? "请先绑定手机号" : "请先登录");
    }
}
