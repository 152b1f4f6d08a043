/*
 * Lists bound payment platform accounts in a ListView-style adapter, reusing rows through a holder
 * stored in the view's tag.
 */
package cn.brarorix.client.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarorix.client.user.R;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.ui.adapter.base.DefaultAdapter;
import cn.brarorix.commonlib.widget.RoundImageView;

/**
 * 支付平台adapter
 */

public class PayPlatformAdapter extends DefaultAdapter{
    public PayPlatformAdapter(Context context) {
        super(context);

    }



    /**
     * Only the account text is filled per row; the platform image and name views in the holder
     * keep what the layout gives them.
     */
    @Override protected View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.hj_item_payplatform,parent,false);
            mHolder=new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder=(ViewHolder)convertView.getTag();
        }

        BindPayPlatformAccountResponse card=(BindPayPlatformAccountResponse)getItem(position);
        // The code and the name are joined by three spaces in one text view.
        mHolder.tv_account.setText(card.getCode()+"   "+card.getName());
        return convertView;
    }

    /**
     * Finds the picture, platform and account views once, when the row is inflated.
     */
    public static class ViewHolder {
        RoundImageView iv_platform;
        TextView tv_platform;
        TextView tv_account;
        public ViewHolder(View convertView) {
            iv_platform=(RoundImageView)convertView.findViewById(R.id.iv_picture);
            tv_platform=(TextView) convertView.findViewById(R.id.tv_platform);
            tv_account=(TextView)convertView.findViewById(R.id.tv_account);
        }
    }
}
