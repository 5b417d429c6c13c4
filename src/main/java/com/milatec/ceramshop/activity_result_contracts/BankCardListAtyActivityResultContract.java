/*
 * Wraps the launch of BankCardListAty as an ActivityResultContract: createIntent passes the
 * Boolean input under the "isAcquire" extra, and parseResult reads a MyAccountBean.AccountItemBean
 * back from the "result" extra. These key names must match the ones the launched screen reads and
 * sets.
 */
package com.milatec.ceramshop.activity_result_contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.ceramshop.bean.center.MyAccountBean;
import com.milatec.ceramshop.ui.mine.my_wallet.bank_card.BankCardListAty;

/**
 * <b>类名称：</b><br/>
 * BankCardListAtyActivityResultContract<br/>
 * <b>类描述: </b> <br/>
 * 银行卡列表 传递参数  返回结果 AtyActivityResultContract代理类<br/>
 */
public class BankCardListAtyActivityResultContract
        extends ActivityResultContract<Boolean, MyAccountBean.AccountItemBean> {
	@NonNull
	@Override
	public Intent createIntent(@NonNull Context context, Boolean isAcquire) {
		Intent intent = new Intent(context, BankCardListAty.class);
		intent.putExtra("isAcquire", isAcquire);
		return intent;
	}

	@Override
	public MyAccountBean.AccountItemBean parseResult(int resultCode, @Nullable Intent intent) {
		// Any result code other than RESULT_OK, such as RESULT_CANCELED, yields null, so callers
		// must check the item for null before using it.
		if (Activity.RESULT_OK != resultCode) {
			return null;
		}
		return intent.getParcelableExtra("result");
	}
}
