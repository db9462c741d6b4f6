/*
 * Edits the user's nickname. The field starts with the stored "nickname", and the title bar's
 * right text sends the trimmed input to EditInfoPresenter.editName. An input filter allows only
 * ASCII letters, digits, CJK ideographs and underscore, up to 30 characters. On success the sent
 * name is stored and returned to the caller as "name" with RESULT_OK.
 */
package com.allelio.shareem.customer.vn.module.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseActivity;
import com.allelio.shareem.customer.vn.module.contact.EditInfoContact;
import com.allelio.shareem.customer.vn.module.presenter.EditInfoPresenter;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.widget.CustomTitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditNameActivity extends BaseActivity<EditInfoPresenter> implements EditInfoContact.View {
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    private SPUtil spUtil;
    /** The name sent with the last rename request. */
    private String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected EditInfoPresenter initPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    protected void initData() {
        spUtil = SPUtil.getInstance();
        String nickname = spUtil.getString("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            edtName.setText(nickname);
            // Puts the cursor after the prefilled name, so typing goes on from its end.
            edtName.setSelection(nickname.length());
        }
    }

    @Override
    protected void initListener() {
        titleBar.setLeftImageOnClickListener(v -> finish());
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because success receives only a message, not the name; an empty
                // result after trimming is still sent.
                nickName = edtName.getText().toString().trim();
                mPresenter.editName(nickName);
            }
        });
        InputFilter inputFilter = new InputFilter() {
            // Matches any character outside ASCII letters, digits, the range U+4E00 to U+9FA5 and
            // underscore.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // One disallowed character drops the whole inserted chunk; for example, pasting
                // "ab c" inserts nothing because of the space. Returning null keeps the input as
                // typed.
                if (matcher.find()) {
                    toast(getString(R.string.only_input_zh_en_number));
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order: the character check first, then LengthFilter, which cuts the
        // text at 30 characters.
        edtName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(30)});
    }

    @Override
    public void showDialog() {
        displayDialog();
    }

    @Override
    public void hideDialog() {
        dissmissDialog();
    }

    @Override
    public void success(String msg) {
        toast(msg);
        // The stored and returned name is the one sent, which the server accepted.
        String name = nickName;
        spUtil.putString("nickname", name);
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void fail(String msg) {
        toast(msg);
    }
}
