/*
 * Shows a user's saved addresses as RecyclerView rows and turns row clicks into set-default,
 * delete and edit actions. The adapter is also the view for its own ManaAddrPresenter. Clicks send
 * the user id, token and address id to the presenter. The setDefault and delete callbacks show a
 * toast and notify the optional listeners. Rows are drawn only from the AddressBean items in
 * mData, which the adapter never changes itself, so a row's default state only changes when the
 * owner supplies fresh data.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.presenter.ManaAddrPresenter;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.ToastUtil;
import com.belberel.b2b.lcz.view.activity.EditAddressActivity;
import com.belberel.b2b.lcz.view.view_inter.ManaAddrView;

import java.util.List;

public class ManageAddrAdapter extends BaseRecylerAdapter implements ManaAddrView{

    /**
     * Created in the constructor with this adapter as its view, so it exists before any row can be
     * bound or clicked.
     */
    ManaAddrPresenter mPresenter;

    private OnDefaultListener mOnDefaultListener;
    private OnDeleteListener mOnDeleteListener;

    public interface OnDefaultListener{
        void onDefault();
    }
    public interface OnDeleteListener{
        void onDelete();
    }

    public void setOnDefaultListener(OnDefaultListener mOnDefaultListener) {
        this.mOnDefaultListener = mOnDefaultListener;
    }

    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    public ManageAddrAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mPresenter = new ManaAddrPresenter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_manage_address,parent,false);
        return new ManaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManaViewHolder manaHolder = (ManaViewHolder) holder;
        // Every item in mData must be an AddressBean, or this cast throws ClassCastException.
        final AddressBean bean = (AddressBean) mData.get(position);
        manaHolder.tvCompany.setText(bean.getCompanyName());
        manaHolder.tvLinkman.setText(bean.getLinkman());
        manaHolder.tvTelephone.setText(bean.getTelephone());
        // City name and street address share one line, separated by a tab.
        manaHolder.tvAddress.setText(bean.getCityName() + "\t" + bean.getAddress());

        // Only defaultId 1 marks the default address. Any other value shows the unchecked icon
        // with the text "set as default" and leaves the view clickable. The default row shows
        // "default address" and is disabled, so it cannot send the request again.
        if(bean.getDefaultId() != 1){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_none);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            manaHolder.tvAddressDefault.setCompoundDrawables(drawable, null, null, null);
            manaHolder.tvAddressDefault.setText("设为默认");
            manaHolder.tvAddressDefault.setEnabled(true);
        }else{
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            manaHolder.tvAddressDefault.setCompoundDrawables(drawable, null, null, null);
            manaHolder.tvAddressDefault.setText("默认地址");
            manaHolder.tvAddressDefault.setEnabled(false);
        }

        // Listeners are set on every bind because holders are recycled; each one captures the bean
        // of the current position and replaces the listener left by the previous row.
        manaHolder.tvAddressDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric id is turned into text by string concatenation before it reaches the
                // presenter.
                mPresenter.setDefault(UserInfoSaver.getUserId(),
                        UserInfoSaver.getToken(),
                        bean.getId()+"");
            }
        });

        manaHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click itself sends nothing. The delete request sits in the Runnable handed
                // to the dialog, which asks whether this entry should really be deleted.
                DialogUtil.showAskingDialog(mContext, "确定要删除这条信息吗?",
                        ContextCompat.getColor(mContext, R.color.main_color),
                        ContextCompat.getColor(mContext, R.color.main_color),
                        R.drawable.asking_icon, null, new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.deleteAddr(UserInfoSaver.getUserId(),UserInfoSaver.getToken(),bean.getId()+"");
                    }
                });
            }
        });

        manaHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                // The whole AddressBean is passed to the edit screen under the key "address",
                // which putExtra only accepts because the bean is Serializable or Parcelable.
                intent.putExtra("address",bean);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Holds the row views; ButterKnife.bind in the constructor fills the annotated fields through
     * the matching ViewBinding class.
     */
    static class ManaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_linkman)
        TextView tvLinkman;
        @BindView(R.id.tv_telephone)
        TextView tvTelephone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_address_default)
        TextView tvAddressDefault;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;

        ManaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void refresh(List data) {

    }

    @Override
    public void load(List data) {

    }

    @Override
    public void setDefault(String result) {
        ToastUtil.showCenterToast(MainApplication.getContext(),"设置成功");
        if (mOnDefaultListener != null){
            mOnDefaultListener.onDefault();
        }
    }

    @Override
    public void delete(String result) {
        ToastUtil.showCenterToast(MainApplication.getContext(),"删除成功");
        if (mOnDeleteListener != null){
            mOnDeleteListener.onDelete();
        }
    }

    @Override
    public void errorConnect(Exception e) {

    }

    @Override
    public void showError(String reason) {

    }



}
