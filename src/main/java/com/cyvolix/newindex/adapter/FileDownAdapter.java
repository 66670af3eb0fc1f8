/*
 * Binds rows of downloadable documents: chooses an icon and type label from the file suffix,
 * appends the size formatted by Utils.byteToMB, and shows an "already downloaded" marker when a
 * file with the same name exists in the local document directory.
 */
package com.cyvolix.newindex.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolix.R;
import com.cyvolix.newindex.bean.FileDownResponseBean;
import com.cyvolix.newindex.constant.AppConstants;
import com.cyvolix.newindex.filemanager.LocalFileManager;
import com.cyvolix.until.Utils;

import java.io.File;
import java.util.List;

public class FileDownAdapter extends BaseQuickAdapter<FileDownResponseBean.DataBean, BaseViewHolder> {
    /**
     * Resolves local copies under AppConstants.DOCUMENT_PATH; one instance is shared by every row
     * this adapter binds.
     */
    private LocalFileManager fileManager = new LocalFileManager(new File(AppConstants.DOCUMENT_PATH));


    public FileDownAdapter(@LayoutRes int layoutResId, @Nullable List<FileDownResponseBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDownResponseBean.DataBean item) {


        ImageView iv_fileicon = helper.getView(R.id.iv_fileicon);

        TextView tv_filename = helper.getView(R.id.tv_filename);
        TextView tv_filesize = helper.getView(R.id.tv_filesize);
        TextView tv_alreadydown = helper.getView(R.id.tv_alreadydown);


        // Suffix matching ignores case, so "PDF" and "pdf" both pick the PDF icon; doc/docx,
        // xls/xlsx and ppt/pptx each share one icon, and any other suffix falls back to the
        // generic icon with label 文档. Each label is joined to the size as "Type | size".
        if (item.getFileSuffix().equalsIgnoreCase("pdf")) {
            iv_fileicon.setImageResource(R.drawable.pdf_icon);
            String mb = Utils.byteToMB(item.getFileSize());
            tv_filesize.setText("PDF | " + mb);
        } else if (item.getFileSuffix().equalsIgnoreCase("docx") || item.getFileSuffix().equalsIgnoreCase("doc")) {
            iv_fileicon.setImageResource(R.drawable.word_icon);
            String mb = Utils.byteToMB(item.getFileSize());
            tv_filesize.setText("Word | " + mb);
        } else if (item.getFileSuffix().equalsIgnoreCase("xlsx") || item.getFileSuffix().equalsIgnoreCase("xls")) {
            iv_fileicon.setImageResource(R.drawable.excel_icon);
            String mb = Utils.byteToMB(item.getFileSize());
            tv_filesize.setText("Excel | " + mb);
        } else if (item.getFileSuffix().equalsIgnoreCase("pptx") || item.getFileSuffix().equalsIgnoreCase("ppt")) {
            iv_fileicon.setImageResource(R.drawable.ppt_icon);
            String mb = Utils.byteToMB(item.getFileSize());
            tv_filesize.setText("PPT | " + mb);
        } else {
            iv_fileicon.setImageResource(R.drawable.wendang);
            String mb = Utils.byteToMB(item.getFileSize());
            tv_filesize.setText("文档 | " + mb);
        }
        tv_filename.setText(item.getFileName());
        // Downloaded state is decided by file name alone, so two remote files with the same name
        // map to the same local file.
        File file = fileManager.getFile(item.getFileName());
        // INVISIBLE rather than GONE keeps the marker's space, so row layout does not shift
        // between downloaded and not-downloaded files.
        if (file.exists()) {
            tv_alreadydown.setVisibility(View.VISIBLE);
        } else {
            tv_alreadydown.setVisibility(View.INVISIBLE);
        }


    }
}
