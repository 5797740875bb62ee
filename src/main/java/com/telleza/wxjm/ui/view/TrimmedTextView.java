/*
 * A TextView that shortens one marked part of its text with an ellipsis, rather than the whole
 * text, when the text is too wide. The marked part is the range covered by the span object
 * EllipsisPosition.ELLIPSIS_AT_START or ELLIPSIS_AT_END. onMeasure measures everything outside
 * that range, gives the remaining width to the range, and replaces the shown text with the
 * shortened version. The untrimmed text is then kept in originalText, and getText returns it. A
 * TrimmedTextWatcher is registered on construction to react to text changes.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @描述 如果TextView的内容无法完全显示，根据指定的位置插入省略号
 */

public class TrimmedTextView extends TextView {
    
    /** 对内容进行裁剪的文本监听器 */
    private final TextWatcher watcher = new TrimmedTextWatcher(this);
    /** 因为内容被裁剪，所以使用Layout.getText()拿到的内容是不完整的。记录原始内容 */
    CharSequence originalText;
    /** 内容被裁剪后的保存内容缓存 */
    private SpannableStringBuilder truncatedBuffer = new SpannableStringBuilder();
    
    public TrimmedTextView(Context context) {
        this(context, null);
    }
    
    public TrimmedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TrimmedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(watcher);
    }
    
    @Override
    public CharSequence getText() {
        // Before any trimming, this is the view's own text; after trimming, it is the full text
        // that was replaced.
        return originalText == null ? super.getText() : originalText;
    }
    
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        CharSequence text = layout.getText();
        if (!(text instanceof Spanned)) {
            // 文本没有Span标记
            return;
        }
        
        final Spanned spannedText = (Spanned) text;
        int spanStart;
        int spanEnd;
        TextUtils.TruncateAt truncateAt;
        // 检查文本的截取位置，决定该如何进行截取
        if ((spanStart = spannedText.getSpanStart(EllipsisPosition.ELLIPSIS_AT_START)) >= 0) {
            truncateAt = TextUtils.TruncateAt.START;
            spanEnd = spannedText.getSpanEnd(EllipsisPosition.ELLIPSIS_AT_START);
        } else if ((spanStart = spannedText.getSpanStart(EllipsisPosition.ELLIPSIS_AT_END)) >= 0) {
            truncateAt = TextUtils.TruncateAt.END;
            spanEnd = spannedText.getSpanEnd(EllipsisPosition.ELLIPSIS_AT_END);
        } else {
            return;
        }
        // substring text by the truncated range
        truncatedBuffer.clear();
        truncatedBuffer.append(text, 0, spanStart).append(text, spanEnd, text.length());
        float frameWidth = layout.getWidth();
        float staticWidth = Layout.getDesiredWidth(truncatedBuffer, layout.getPaint());
        // Example: a layout 600 px wide with 450 px of unmarked text leaves 150 px for the marked
        // range.
        float ellipsizeWidth = frameWidth - staticWidth;
        CharSequence sourceString = text.subSequence(spanStart, spanEnd);
        CharSequence ellipsizedString = TextUtils.ellipsize(sourceString, layout.getPaint(),
                ellipsizeWidth, truncateAt);
        // The text is replaced only when the ellipsized range is actually shorter. A range that
        // already fits leaves the text untouched and triggers no further layout.
        if (ellipsizedString.length() < sourceString.length()) {
            truncatedBuffer.clear();
            truncatedBuffer.append(text, 0, spanStart).append(ellipsizedString)
                    .append(text, spanEnd, text.length());
            setText(truncatedBuffer);
            // extra step: trimmed text view hide original string
            originalText = text;
            // Asks for another measure pass, because the shortened text can change the view's
            // size.
            requestLayout();
            invalidate();
        }
    }
    
}
