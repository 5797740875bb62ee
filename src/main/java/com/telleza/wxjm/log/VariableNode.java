/*
 * A placeholder that swaps its "{key}" text for the mapped value. getLength returns the inserted
 * value's length, so it works only after apply, and nodes must be applied front to back.
 */
package com.telleza.wxjm.log;

import android.text.SpannableStringBuilder;

import java.util.Map;

/**
 * Replaces a {key} placeholder with its value from the map.
 */
class VariableNode extends TemplateNode {
    private final String key;
    private CharSequence value;

    VariableNode(TemplateNode parent, String key) {
        super(parent);
        this.key = key;
    }

    @Override
    void apply(SpannableStringBuilder out, Map<String, CharSequence> values) {
        value = values.get(key);
        final int offset = getOffset();
        // The placeholder spans the key plus its two braces, so key "name" covers 6 characters.
        out.replace(offset, offset + key.length() + 2, value);
    }

    @Override
    int getLength() {
        return value.length();
    }
}
