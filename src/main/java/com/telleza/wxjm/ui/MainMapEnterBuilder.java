/*
 * Collects arguments in a Bundle and starts MainMapEnterActivity from the given context. Only the
 * type (constructor) and position (chainable setPosition) can be set here. Title and data stay
 * null but are still put under their keys.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telleza.wxjm.data.model.Position;

/**
 * 组装参数并打开MainMapEnterActivity。
 */
public class MainMapEnterBuilder {

    private Context context;
    private String title;
    private Position position;
    private String data;
    private int type = 0;

    public MainMapEnterBuilder(Context context, int type) {

        this.context = context;
        this.type = type;

    }

    public MainMapEnterBuilder setPosition(Position position) {

        this.position = position;
        return this;
    }

    public void start() {

        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putInt("key_type", type);
        // putParcelable requires Position to implement Parcelable; a position that was never set
        // is stored as null.
        bundle.putParcelable("key_poi", position);
        bundle.putString("key_data", data);

        Intent start = new Intent(context, MainMapEnterActivity.class);
        start.putExtras(bundle);
        context.startActivity(start);
    }

}
