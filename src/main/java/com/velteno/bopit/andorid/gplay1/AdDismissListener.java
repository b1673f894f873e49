package com.velteno.bopit.andorid.gplay1;

/**
 * 插屏广告关闭监听器
 */
public interface AdDismissListener {
	/**
	 * 插屏广告关闭时调用
	 */
	public void onAdDismissed();
}
