/*
 * Shows an author's avatar and nickname and lets the user pick a preset coin amount or type one,
 * then posts the reward through submitAward. setData, or its aliases bind and bindData, must run
 * before the dialog is used, because submitAward reads the content, author and type that setData
 * stores. Tab, input, confirm and close clicks go to listener classes that each receive this
 * dialog, so they share its amount fields and helpers. Tab highlighting is changed only through
 * markTab, reached via selectTab and updateAmount.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.manager.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Rewards a content's author with coins: a preset amount (1, 5, 10, 15, 20, 50) or a typed one
 * (0..50), sent by AwardCoinRequest. type is the ledger type: 8 an article, 9 a post.
 */
public class AwardDialog extends CommonDialog {

    /**
     * Both fields hold the same constructor argument; the window width in onCreate is taken from
     * this one.
     */
    final Context context;
    final Context activity;
    /**
     * Set only by the six-argument setData, where a null listener leaves it null; the
     * five-argument setData does not touch it.
     */
    ConfirmCallback callback;

    /** The chosen preset; 0 means none, so the typed amount is used. */
    int selectedAmount;
    int lastSelectedAmount;
    int previousAmount;

    EditText amountInput;
    EditText amountEdit;
    View tab1, tab5, tab10, tab15, tab20, tab50;
    TextView tab1Label, tab5Label, tab10Label, tab15Label, indicator20, indicator50;
    private ImageView avatarView;
    private TextView nicknameView;

    private int contentId;
    private int authorId;
    private int type;

    public static AwardDialog create(Context context) {
        return new AwardDialog(context, R.style.NormalProgressDialog);
    }

    private AwardDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_award, null);
        avatarView = (ImageView) view.findViewById(R.id.award_avatar);
        nicknameView = (TextView) view.findViewById(R.id.award_nickname);
        tab1 = view.findViewById(R.id.award_tab_1);
        tab5 = view.findViewById(R.id.award_tab_5);
        tab10 = view.findViewById(R.id.award_tab_10);
        tab15 = view.findViewById(R.id.award_tab_15);
        tab20 = view.findViewById(R.id.award_tab_20);
        tab50 = view.findViewById(R.id.award_tab_50);
        tab1Label = (TextView) view.findViewById(R.id.award_tab_1_label);
        tab5Label = (TextView) view.findViewById(R.id.award_tab_5_label);
        tab10Label = (TextView) view.findViewById(R.id.award_tab_10_label);
        tab15Label = (TextView) view.findViewById(R.id.award_tab_15_label);
        indicator20 = (TextView) view.findViewById(R.id.award_indicator_20);
        indicator50 = (TextView) view.findViewById(R.id.award_indicator_50);
        // amountInput and amountEdit name the same EditText.
        amountInput = amountEdit = (EditText) view.findViewById(R.id.award_amount_input);

        tab1.setOnClickListener(new AwardTab1Click(this));
        tab5.setOnClickListener(new AwardTab5Click(this));
        tab10.setOnClickListener(new AwardTab10Click(this));
        tab15.setOnClickListener(new AwardTab15Click(this));
        tab20.setOnClickListener(new AwardAmount20Listener(this));
        tab50.setOnClickListener(new AwardAmount50Listener(this));
        amountInput.setOnClickListener(new AwardResetListener(this));
        view.findViewById(R.id.award_confirm).setOnClickListener(new AwardConfirmListener(this));
        view.findViewById(R.id.award_close).setOnClickListener(new DismissAwardListener(this));
        setContent(view, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 85% of the screen width, e.g. a 1080 px screen gives 918 px; the height is left as the
        // theme sets it.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(p);
    }

    /** Fills the dialog for one content and its author, clearing any earlier choice. */
    public void setData(int contentId, int authorId, String nickname, String avatar, int type) {
        this.contentId = contentId;
        this.authorId = authorId;
        this.type = type;
        nicknameView.setText(nickname);
        ImageLoader.loadWithPlaceholder(context, avatar, avatarView, R.drawable.default_avatar);
        // Un-highlights the tab of the previous choice before selectedAmount is cleared. After the
        // reset, updateAmount(0) would match no tab and the old highlight would stay.
        updateAmount(selectedAmount);
        selectedAmount = 0;
        lastSelectedAmount = 0;
        amountInput.setText("");
    }

    /** As setData; listener runs after a successful reward. */
    public void setData(int contentId, int authorId, String nickname, String avatar, int type,
            ActionCallback listener) {
        setData(contentId, authorId, nickname, avatar, type);
        // The method reference adapts an ActionCallback to a ConfirmCallback; a null listener sets
        // callback to null instead of wrapping it.
        callback = listener == null ? null : listener::onAction;
    }

    public void bind(int contentId, int authorId, String nickname, String avatar, int type) {
        setData(contentId, authorId, nickname, avatar, type);
    }

    public void bindData(int contentId, int authorId, String nickname, String avatar, int type) {
        setData(contentId, authorId, nickname, avatar, type);
    }

    /** Takes the highlight off the tab of the given (previous) amount; 0 has none. */
    void updateAmount(int amount) {
        // Amounts other than the six presets, including 0 and any typed value, fall through and
        // change nothing.
        switch (amount) {
            case 1: markTab(tab1, tab1Label, false); break;
            case 5: markTab(tab5, tab5Label, false); break;
            case 10: markTab(tab10, tab10Label, false); break;
            case 15: markTab(tab15, tab15Label, false); break;
            case 20: markTab(tab20, indicator20, false); break;
            case 50: markTab(tab50, indicator50, false); break;
            default: break;
        }
    }

    void selectTab(View tab, TextView label) {
        markTab(tab, label, true);
    }

    /**
     * Selected tabs get one background and text colour pair, unselected tabs the other.
     */
    private void markTab(View tab, TextView label, boolean selected) {
        tab.setBackgroundColor(selected ? 0xFFFF9800 : 0xFFF2F2F2);
        label.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
    }

    /** Sends the reward of coins (decimal text) for the bound content. */
    void submitAward(String coins) {
        // Every value is sent as a string; the ints become decimal text by concatenation, e.g.
        // contentId 42 becomes "42". The coins text is passed on unchanged, with no range check
        // here.
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + contentId);
        params.put("to_uid", "" + authorId);
        params.put("coin", coins);
        params.put("type", "" + type);
        new AwardCoinRequest(this, 1, ApiUrls.scoreReward, "", params, coins).execute();
    }
}
