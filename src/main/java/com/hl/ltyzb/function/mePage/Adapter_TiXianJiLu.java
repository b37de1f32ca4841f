/*
 * Shows a list of withdrawal records in a RecyclerView, one item_tixian row per TiXian entry.
 * onCreateViewHolder inflates the row and its ViewHolder looks up the text views once.
 * onBindViewHolder then turns the record's code fields ("1", "2", other) into fixed Chinese labels
 * and copies the other strings as they are.
 */
package com.hl.ltyzb.function.mePage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.TiXian;

import java.util.List;

public class Adapter_TiXianJiLu extends RecyclerView.Adapter<Adapter_TiXianJiLu.ViewHolder> {
    /**
     * The adapter keeps the list reference it was given, so getItemCount and every bind read the
     * caller's list directly.
     */
    private List<TiXian> tiXianList;
    public Adapter_TiXianJiLu(List<TiXian> tiXianList){
        this.tiXianList = tiXianList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tixian,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //  "status":提现状态（1提现成功，其他为提现失败）
        //  "mode":提现方式(1为支付宝，2为银行卡）
        if ("1".equals(tiXianList.get(position).taxStatus)){
            holder.tixian.setText("税款金额");
        }else {
            holder.tixian.setText("提现金额");
        }
        holder.tixian_money.setText(tiXianList.get(position).money);//金额
        // A null status fails the equals check and shows the failure text.
        if ("1".equals(tiXianList.get(position).status)){
            holder.tixian_state.setText("提现成功");
        }else {
            holder.tixian_state.setText("提现失败");
        }
        holder.tixian_time.setText(tiXianList.get(position).orderDate);
        holder.tixian_number.setText(tiXianList.get(position).orderNo);
        holder.shuihou_money.setText(tiXianList.get(position).taxMoney);
        holder.tixian_remark.setText(tiXianList.get(position).remarkF);
        // For a mode other than "1" or "2" the text is not set, so the view keeps whatever it last
        // showed.
        if ("1".equals(tiXianList.get(position).mode)){
            holder.tixian_type.setText("支付宝");
        }else if ("2".equals(tiXianList.get(position).mode)){
            holder.tixian_type.setText("银行卡");
        }
    }

    @Override
    public int getItemCount() {
        return tiXianList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tixian,tixian_remark,tixian_state,tixian_money,tixian_time,tixian_number,shuihou_money,tixian_type;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tixian = itemView.findViewById(R.id.tixian);
            tixian_remark = itemView.findViewById(R.id.tixian_remark);
            tixian_state = itemView.findViewById(R.id.tixian_state);
            tixian_money = itemView.findViewById(R.id.tixian_money);
            tixian_time = itemView.findViewById(R.id.tixian_time);
            tixian_number = itemView.findViewById(R.id.tixian_number);
            shuihou_money = itemView.findViewById(R.id.shuihou_money);
            tixian_type = itemView.findViewById(R.id.tixian_type);
        }
    }
}
