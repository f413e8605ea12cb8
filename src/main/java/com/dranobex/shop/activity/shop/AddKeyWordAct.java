/*
 * Collects one keyword and hands it back to the screen that opened this one. The title bar's
 * right-hand button checks that the field is not empty, hides the keyboard, returns the text as a
 * result and closes the screen.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

/**
 * 添加关键词
 */
public class AddKeyWordAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tevKeyWord)
    TextEditViewView tevKeyWord;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saving happens only through this button; the second argument is its label.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tevKeyWord.getContentText())) {
                    StyleToastUtil.showToastShort("请输入");
                    return;
                }
                hintKb();
                // The caller gets result code 100 and finds the text under the extra key
                // "keyWord", so both must match what the opening screen checks for.
                Intent intent = new Intent();
                intent.putExtra("keyWord", tevKeyWord.etContent.getText().toString());
                setResult(100, intent);
                finish();
            }
        }, "保存");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_add_keyword;
    }

}
