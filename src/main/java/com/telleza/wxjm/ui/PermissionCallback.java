package com.telleza.wxjm.ui;

import com.karumi.dexter.a.b_2;

class PermissionCallback implements com.karumi.dexter.a.b.a_2 {

    final PersonalHomePageActivity activity;

    PermissionCallback(PersonalHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 response) {
        // Only the b_2 response starts the image uploader; an a_2 response is ignored.
        activity.imageUploader.start();
    }

    @Override
    public void a(com.karumi.dexter.a.a_2 response) {

    }

    @Override
    public void a(com.karumi.dexter.a.c request, com.karumi.dexter.n token) {
        // Always calls a() on the token at once.
        token.a();
    }
}
