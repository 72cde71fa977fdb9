package com.ixlatix.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * ::: 화면을 닫을 때 뷰의 Drawable 을 떼어 낸다 :::
 * 뷰 트리를 돌며 배경과 이미지의 Drawable 을 풀기만 한다. 비트맵은 다른 곳과 함께 쓰일 수 있으므로
 * recycle() 하지 않는다.
 */
public class RecycleUtils {

	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}

		Drawable background = root.getBackground();
		if (background != null) {
			background.setCallback(null);
			root.setBackground(null);
		}

		if (root instanceof ImageView) {
			ImageView imageView = (ImageView) root;
			Drawable drawable = imageView.getDrawable();
			if (drawable != null) {
				drawable.setCallback(null);
				imageView.setImageDrawable(null);
			}
		}

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
		}
	}
}
