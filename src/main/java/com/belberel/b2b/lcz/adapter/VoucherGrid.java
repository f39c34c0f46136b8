/*
 * Ties a VoucherAdapter to a hosting BaseActivity. Taps on the add cell start the picker. The
 * screen forwards its results here, and a picked image is converted to a file and passed to the
 * subclass's upload. Taps on a delete mark open a confirmation whose accept runs the subclass's
 * delete. After the server calls succeed, the screen is expected to report back through addPhoto,
 * removePhoto or setVouchers.
 */
package com.belberel.b2b.lcz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belberel.b2b.lcz.base.BaseActivity;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.VoucherImageUtil;

import java.io.File;
import java.util.List;

/**
 * The payment vouchers of an order details screen (ElecOrderInfoActivity, PaperOrderInfoActivity):
 * up to three photos in a grid of four columns inside a box that hides while there is nothing to
 * show, an "add" cell that opens the image picker, and a confirmation before a photo is deleted.
 * The screen passes its onActivityResult on and says how a picked photo is uploaded and how a
 * photo is deleted.
 */
public abstract class VoucherGrid implements VoucherAdapter.OnVoucherListener {

    /**
     * Only results with this code are handled; other request codes of the screen pass through
     * untouched.
     */
    private static final int PICK_IMAGE = 201;
    /**
     * Photos per order; add cells stop appearing at this count.
     */
    private static final int MAX_VOUCHER = 3;

    private final BaseActivity activity;
    private final View box;
    private final VoucherAdapter adapter;

    /**
     * Shows the photos in recyclerView; box holds the grid and its heading.
     */
    public VoucherGrid(BaseActivity activity, View box, RecyclerView recyclerView) {
        this.activity = activity;
        this.box = box;
        adapter = new VoucherAdapter(activity, MAX_VOUCHER);
        adapter.setOnVoucherListener(this);
        // Four columns fit the at most three cells (three photos, or up to two plus the add cell)
        // on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        // The grid scrolls with the page around it instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uploads the picked photo, made ready for upload.
     */
    protected abstract void upload(File file);

    /**
     * Deletes the photo at position; the user has confirmed it.
     */
    protected abstract void delete(int position);

    /**
     * Shows the given photos; the box stays visible while they can be changed, even when empty.
     */
    public void setVouchers(List<String> urls, boolean editable) {
        adapter.setEditable(editable);
        adapter.setData(urls);
        // E.g. read-only with no photos hides the box; read-only with one photo, or editable with
        // none, shows it.
        box.setVisibility(editable || !urls.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void addPhoto(String url) {
        adapter.addPhoto(url);
        // A photo now exists, so the box is shown even if it was hidden.
        box.setVisibility(View.VISIBLE);
    }

    public void removePhoto(int position) {
        // Box visibility is left as it is, even when the last photo goes.
        adapter.removePhoto(position);
    }

    @Override
    public void onAdd() {
        // Started from the activity, so the result arrives in its onActivityResult, which must
        // call this class's onActivityResult.
        activity.startActivityForResult(VoucherImageUtil.pickImageIntent(), PICK_IMAGE);
    }

    @Override
    public void onDelete(final int position) {
        // delete runs only from the confirm callback, with the position captured when the mark was
        // tapped.
        DialogUtil.showDialog(activity, true, "提示", "确定删除这张凭证吗？", null, new Runnable() {
            @Override
            public void run() {
                delete(position);
            }
        });
    }

    /**
     * To be called from the screen's onActivityResult: a picked photo is made ready and uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // A null file means the image could not be made ready; the user is asked to pick again
            // and nothing is uploaded.
            File file = VoucherImageUtil.toUploadFile(activity, data.getData());
            if (file == null) {
                activity.showToast("图片读取失败，请重新选择");
                return;
            }
            upload(file);
        }
    }
}
