/*
 * Gives every RecyclerView item the same gap on its left and right and a fixed gap below it. The
 * top offset is always zero, so the space between rows comes only from the bottom gap.
 */
package lms2.xz.act.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int spaceW;
		private int spaceH;

		public SpacesItemDecoration(int space,int spaceh2) {
			this.spaceW = space;
			this.spaceH=spaceh2;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.left = spaceW;
			outRect.right = spaceW;
			outRect.bottom = spaceH;
			if (parent.getChildLayoutPosition(view) != 0){
				outRect.top = 0;
			}else{
				outRect.top = 0;
			}
		}
	}
