/*
 * Binds a list of certificate orders to RecyclerView rows, one adapter_invoice_order layout per
 * order. onCreateViewHolder inflates a row and InvoiceOrderViewHolder looks up its views once.
 * onBindViewHolder picks the name and ID number by the order's certificate nature, turns the
 * apply-type code into an operation label, and attaches a click listener that carries the row
 * position. The list is held by reference, so the caller's later changes to it appear only after
 * the RecyclerView is notified.
 */
package com.ixsanix.mobile.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.certificate.CertOrderBean;
import com.ixsanix.mobile.view.GxTextView;

import java.util.List;

public class CertInvoiceOrderAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<CertOrderBean> certOrders;

    public OnItemClickListener itemClickListener;

    /**
     * Keeps the caller's list itself, not a copy. The context is used later to get the
     * LayoutInflater for each row.
     */
    public CertInvoiceOrderAdapter(Context mContext, List<CertOrderBean> mcertOrders) {
        this.certOrders = mcertOrders;
        this.context = mContext;
    }
    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        return certOrders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds here because onCreateViewHolder only ever returns
        // InvoiceOrderViewHolder.
        CertInvoiceOrderAdapter.InvoiceOrderViewHolder holderPar = (CertInvoiceOrderAdapter.InvoiceOrderViewHolder) holder;
        CertOrderBean certOrderBean = certOrders.get(position);

        String title;
        String certSN;
        String time;
        String projectName;
        // The type line is hidden on every bind, so a recycled row never shows it.
        holderPar.typeText.setVisibility(View.GONE);
        certOrderBean.getOperatorName();

        // Nature 1 reads the personal name and card number, and nature 2 reads the unit's. Any
        // other value leaves all four strings empty, so the labels below still show with nothing
        // after them.
        if(certOrderBean.getCertNature() == 1){
            title = certOrderBean.getName();
            certSN = certOrderBean.getCardNum();
            time = certOrderBean.getApplyTime();
            projectName = certOrderBean.getProjectName();
        }else if (certOrderBean.getCertNature() == 2){
            title = certOrderBean.getUnitName();
            certSN = certOrderBean.getUnitCardNum();
            time = certOrderBean.getApplyTime();
            projectName = certOrderBean.getProjectName();
        }else {
            title = "";
            certSN = "";
            time = "";
            projectName = "";
        }

        String type = certOrderBean.getApplyType();

        // Set back to visible first because a recycled holder may have been hidden by an earlier
        // order whose type matched no case.
        holderPar.operationTypeText.setVisibility(View.VISIBLE);

        // Maps apply-type codes to labels, so "3" shows the revoke label. Both "7" and "8" show
        // the update label, and any other code hides the line.
        if(type.equals("1")){
            holderPar.operationTypeText.setText("操作类型:证书申请");
        }else if (type.equals("2")){
            holderPar.operationTypeText.setText("操作类型:证书恢复");
        }else if (type.equals("3")){
            holderPar.operationTypeText.setText("操作类型:证书废除");
        }else if (type.equals("4")){
            holderPar.operationTypeText.setText("操作类型:证书解冻");
        }else if (type.equals("5")){
            holderPar.operationTypeText.setText("操作类型:证书冻结");
        }else if (type.equals("6")){
            holderPar.operationTypeText.setText("操作类型:证书延期");
        }else if(type.equals("7") || type.equals("8")){
            holderPar.operationTypeText.setText("操作类型:证书更新");
        }else {
            holderPar.operationTypeText.setVisibility(View.GONE);
        }

        holderPar.titleText.setText("证书名称:"+title);
        holderPar.certSnText.setText("证件号码:"+certSN);
        holderPar.projectNameText.setText("项目名称:"+projectName);
        holderPar.timeText.setText("申请时间:"+time);


        // A new listener is made on each bind and holds this adapter and the position that was
        // current at bind time.
        holderPar.itemLayout.setOnClickListener(new CertOrderItemClickListener(this, position));
    }

    /**
     * 创建ViewHolder，并获取子布局中控件
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //item子布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_invoice_order, parent, false);

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        CertInvoiceOrderAdapter.InvoiceOrderViewHolder testViewHolder = new CertInvoiceOrderAdapter.InvoiceOrderViewHolder(view);

        return testViewHolder;
    }

    /**
     * 获取子布局中控件
     */
    public class InvoiceOrderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView timeText;
        public TextView titleText;
        public TextView typeText;
        public GxTextView certSnText;
        public TextView projectNameText;
        public TextView operationTypeText;

        public InvoiceOrderViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in adapter_invoice_order. certSnText is cast to the custom
            // GxTextView, so that view must be one in the layout.
            itemLayout = (RelativeLayout)itemView.findViewById(R.id.rl_invadapt);
            titleText = (TextView)itemView.findViewById(R.id.tv_invadapt_title);
            typeText = (TextView)itemView.findViewById(R.id.tv_invadapt_type);
            timeText = (TextView)itemView.findViewById(R.id.tv_invadapt_time);
            ImageView typeIcon = (ImageView)itemView.findViewById(R.id.iv_invadapt_type);

            certSnText = (GxTextView)itemView.findViewById(R.id.tv_invadapt_certsn);
            projectNameText = (TextView) itemView.findViewById(R.id.tv_invadapt_projectname);
            operationTypeText = (TextView)itemView.findViewById(R.id.tv_invadapt_operationtype);
        }
    }

    public interface OnItemClickListener {
    }
}
