/*
 * Screen callbacks for an electric order: show its info, report a deletion at a list position, a
 * cancellation and a finished upload.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.ElecOrderInfoBean;
import com.belberel.b2b.lcz.model.UploadResultBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

public interface ElecOrderInfoView extends IView{

    void updateInfo(ElecOrderInfoBean info);

    void deleteSuccess(int position);

    void cancelSuccess();

    void uploadSuccess(UploadResultBean bean);
}
