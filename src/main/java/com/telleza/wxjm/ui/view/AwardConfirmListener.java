/*
 * Confirm handler for the award dialog, with two paths chosen by selectedAmount. When it is 0, no
 * tab is picked, so the typed text is checked and submitted. Otherwise the tab amount is submitted
 * and both selection fields are reset to 0 before the dialog is dismissed.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AwardConfirmListener implements View.OnClickListener {
    final AwardDialog dialog;

    AwardConfirmListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (0 == dialog.selectedAmount) {
            String inputAmount = dialog.amountInput.getText().toString();
            if (null == inputAmount || inputAmount.equals("")) {
                Toast.makeText(dialog.context, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
                return;
            }
            // The pattern [0-9]* accepts only unsigned digits, so signs, spaces and decimals fail;
            // the empty string would match, but it was rejected above.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(inputAmount);
            boolean valid = isNum.matches();
            if (valid) {
                // Digit strings too long for an int are rejected like any other invalid amount
                try {
                    // For example, "50" passes and "51" fails. "0" and "007" also pass, and the
                    // raw text, leading zeros included, is what gets submitted.
                    valid = Integer.parseInt(inputAmount) <= 50;
                } catch (NumberFormatException e) {
                    valid = false;
                }
            }
            if (!valid) {
                Toast.makeText(dialog.context, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.submitAward(inputAmount);
            dialog.dismiss();
            return;
        }
        // Concatenating with "" turns the tab amount into its decimal string, so 20 becomes "20".
        dialog.submitAward(dialog.selectedAmount + "");
        dialog.updateAmount(dialog.selectedAmount);
        dialog.selectedAmount = 0;
        dialog.lastSelectedAmount = 0;
        dialog.dismiss();
    }
}
