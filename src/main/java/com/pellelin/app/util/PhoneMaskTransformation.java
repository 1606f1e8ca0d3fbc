package com.pellelin.app.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示转换:小写字母显示为大写(VIN码、车牌号、发动机号等),输入内容本身不变
 */
public class PhoneMaskTransformation extends ReplacementTransformationMethod {

	private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	final AppUtil appUtil;

	public PhoneMaskTransformation(AppUtil appUtil) {
		this.appUtil = appUtil;
	}

	@Override
	protected char[] getOriginal() {
		return LOWER;
	}

	@Override
	protected char[] getReplacement() {
		return UPPER;
	}
}
