package com.telleza.wxjm.ui.protocol;

import android.content.Intent;

/**
 * Receives the activity results that BaseActivity hands on (login SDKs, pickers, uploaders).
 */
public interface ILifecycleListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
