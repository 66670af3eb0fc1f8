/*
 * Lists the storage volumes returned by UniteTools.getSDCards, read once when the adapter is
 * built. Each row is an SDCardInfoCell showing a two-part bar split by layout weights, the total
 * and free size strings, a name chosen by position, and a checkbox. The checkbox is checked only
 * on the row whose position equals UniteTools' default index. Tapping a checkbox stores that row's
 * index as the default and refreshes the list, so only the new default shows checked.
 */
package com.cyvolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolix.R;
import com.cyvolix.UniteTools.UniteTools;
import com.cyvolix.ui.SDCardInfoCell;

public class SDCardsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	UniteTools.SDCardCache[] mSDCards;

	public SDCardsAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);

		// Snapshot taken once; volumes that appear or disappear later are not shown unless a new
		// adapter is created.
		mSDCards = UniteTools.getSDCards(context);
	}

	@Override
	public int getCount() {

		return mSDCards == null ? 0 : mSDCards.length;
	}

	@Override
	public Object getItem(int position) {
		return mSDCards;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is expected to be an SDCardInfoCell made by this adapter, with its child
		// fields already filled.
		SDCardInfoCell holder = (SDCardInfoCell) convertView;
		SDCardInfoCell convert = null;
		UniteTools.SDCardCache card = mSDCards[position];
		if (card == null) {
			convert = null;
		} else {
			convert = holder;
			if (convert == null) {
				// Child views are looked up once, on inflation, and kept in the cell's own fields,
				// so recycled cells skip the lookups.
				convert = (SDCardInfoCell) mInflater.inflate(
						R.layout.sdcard_info_cell, null);

				convert.mCheckBox = (CheckBox) convert
						.findViewById(R.id.id_check);
				convert.mFLayoutUsed = (FrameLayout) convert
						.findViewById(R.id.offline_doing_sdcard_used);
				convert.mFlayoutUUsed = (FrameLayout) convert
						.findViewById(R.id.offline_doing_sdcard_uused);
				convert.mTxtInfo = (TextView) convert
						.findViewById(R.id.offline_doing_sdcard_info_text);
				convert.mTxtName = (TextView) convert
						.findViewById(R.id.id_name);
				convert.mTxtTotalSize = (TextView) convert
						.findViewById(R.id.id_totalsize);

			}

			// Free fraction of the volume: 20 GB free of 64 GB gives 0.3125. The first frame then
			// gets weight 0.3125 and the second gets 0.6875.
			float ffree = card.lFreeSize / (float) card.lTotalSize;
			LinearLayout.LayoutParams param_use = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
					(float)ffree);
			LinearLayout.LayoutParams param_free = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
					(float)(1-ffree));
			convert.mFLayoutUsed.setLayoutParams(param_use);
			convert.mFlayoutUUsed.setLayoutParams(param_free);

			convert.mTxtInfo.setText("总空间：" + card.sTotalSize + "/" + "可用空间："
					+ card.sFreeSize);

			// Position 0 is labelled as phone storage and every other position as an SD card, so
			// getSDCards must list internal storage first.
			if (position == 0) {
				convert.mTxtName.setText("手机存储");
			} else {
				convert.mTxtName.setText("SD卡");
			}
			convert.mTxtTotalSize.setText("总大小:" + card.sTotalSize);
			if (UniteTools.getDefaultsSDCard() == position) {
				convert.mCheckBox.setChecked(true);
			} else {

				convert.mCheckBox.setChecked(false);
			}
			// The row index travels on the checkbox tag, so the listener reads the position of the
			// row that the checkbox is currently bound to.
			convert.mCheckBox.setTag(new Integer(position));  
			convert.mCheckBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Integer index = (Integer)v.getTag();
					UniteTools.setDefaultSDCard(index);
					// Rebinding every row re-checks each position against the new default, which
					// unchecks the previously chosen box.
					SDCardsAdapter.this.notifyDataSetChanged();
				}
			});

		}
		return convert;
	}

}
