/*
 * Shows ToolFragment under the title "工具箱", shows an ad on each resume and makes the toolbar's
 * home button act as back.
 */
package com.daltevel.ui.activity;

import android.view.MenuItem;

import com.daltevel.R;
import com.daltevel.base.BaseActivity;
import com.daltevel.databinding.ActivityContentBinding;
import com.daltevel.ui.frag.ToolFragment;

public class ToolActivity extends BaseActivity<ActivityContentBinding> {

	@Override
	protected int layoutId() {
		return R.layout.activity_content;
	}

	@Override
	protected void initView() {
		setCenterTitle("工具箱");
		// replace swaps out whatever fragment the container already holds rather than stacking
		// another one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ToolFragment()).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adControl.showAd(viewBinding.adContainer, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 事件处理
		int id = item.getItemId();
		if (android.R.id.home == id) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean isUserADControl() {
		return true;
    }
}
