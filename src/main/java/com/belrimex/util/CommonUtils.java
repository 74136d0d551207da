/*
 * Exposes the settings file name from BaseConstants as a mutable static field.
 */
package com.belrimex.util;

import com.belrimex.application.BaseConstants;

public class CommonUtils {
	/** 保存Cookie等设置的文件名 */
	public static String SETTING_NAME = BaseConstants.Settings_NAME;
}
