/*
 * Opens the personal home page of the user attached to a Money record when that row's avatar is
 * tapped. It passes money.user.id as a string, along with the fixed argument 2.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.data.model.message.Money;

class MoneyUserClickListener implements View.OnClickListener
{
    
    final NoticeMoneyAdapter adapter;
    final Money money;
    
    MoneyUserClickListener(NoticeMoneyAdapter adapter, Money money)
    {
        super();
        
        this.adapter = adapter;
        this.money = money;
    }
    
    @Override
    public void onClick(View v)
    {
		        //个人主页
		                PersonalHomePageActivity.start(adapter.context, 2, String.valueOf(money.user.id));
    }
}
