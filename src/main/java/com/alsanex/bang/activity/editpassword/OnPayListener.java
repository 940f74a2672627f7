package com.alsanex.bang.activity.editpassword;

/**
 * Callback pair for a payment password prompt: confirm with the entered password, or cancel.
 */
public interface OnPayListener {

	public void onSurePay(String password);

	public void onCancelPay();
}
