/*
 * Converts between dp and px with the screen density and applies rounded or outlined backgrounds
 * to views. Each background helper turns its corner radius from dp into px first and does nothing
 * for a null view.
 */
package com.fentato.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.fentato.sdk.TYRUtils;

public class TYRColor {
	/**
	 * Multiplies by the density and adds 0.5 before truncating, which rounds to the nearest pixel;
	 * at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
	 */
	public static   int dip2px(Context ctx,int dpValue){
		   final float scale = ctx.getResources().getDisplayMetrics().density;
		   return (int) (dpValue * scale + 0.5f);
		}
		//根据屏幕密度将PX转成DP
	public 	static int px2dip(Context ctx,int pxValue){
		   // Divides by the density and rounds the same way; at density 1.5, 5 px gives 3.33 +
		   // 0.5, which truncates to 3 dp.
		   final float scale = ctx.getResources().getDisplayMetrics().density;
		   return (int) (pxValue / scale + 0.5f);
		}
	/**
     * 设置白色背景
     */
    public static void setWhiteBG(View vg){
		if(vg==null){
			return;
		}
		// The radius handed to generateDrawable is already in pixels, so 2 dp becomes 4 px at
		// density 2.
		int radius = dip2px(vg.getContext(), 2);
    	vg.setBackgroundDrawable(TYRUtils.generateDrawable(Color.WHITE, radius));
    	
	}
    /**
     * 设置绿色背景
     */
    public static void setGreenBG(View vg){
		if(vg==null){
			return;
		}
		int radius = dip2px(vg.getContext(), 6);
    	vg.setBackgroundDrawable(TYRUtils.generateDrawable(Color.parseColor("#27CD5A"), radius));
    	
	}
    public static void setGreenBGNo(View vg){
		if(vg==null){
			return;
		}
		int radius = dip2px(vg.getContext(), 3);
    	vg.setBackgroundDrawable(TYRUtils.generateDrawable(Color.parseColor("#27CD5A"), radius));
    	
	}
    
    
    /**
     * 设置圆角灰色边框背景
     */
    public static void setGrayBorderBG(View vg) {
    	if(vg==null){
			return;
		}
    	int radius = dip2px(vg.getContext(), 6);
    	int strokeWidth = dip2px(vg.getContext(), 1);
		// Built here instead of through generateDrawable so it can carry a 1 dp stroke in the
		// border colour.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		drawable.setStroke(strokeWidth, Color.parseColor("#dcdcdc"));
		vg.setBackgroundDrawable(drawable);
	}

}
