/*
 * Signals an image download, reports progress as a float percent and passes a downloaded PDF File.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.io.File;

public interface InvoiceFileView extends BaseViewInter {

    void downloadImage();

    void updateProgress(float percent);

    void downloadPdf(File file);
}
