/*
 * Binds a list of RetrieveTransporter beans to ListView rows. Each row shows a title, a price per
 * trip, a distance, a merchant name, an order count and up to five rating stars. getCount and
 * getView read the list that the constructor, setTransporterlist and addTransporterItem share, so
 * rows reflect its contents at the time each is drawn. getView inflates item_listview_findservice
 * for a new row and keeps its views in a ViewHolder on the tag, or reuses that holder for a
 * recycled row. It then rebinds every field for the position.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;

import java.math.BigDecimal;
import java.util.List;

/**
 * @ClassName: ListViewServiceHuoYunAdapter
 * @Description: 货运服务适配器
 */
public class ListViewServiceHuoYunAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten with each row's rating just before it is read, so it holds nothing meaningful
     * between getView calls.
     */
    private BigDecimal decimalRate;

    /**
     * Stored by reference, so the caller's list and this adapter see the same items.
     */
    private List<RetrieveTransporter> Transporterlist;

    public List<RetrieveTransporter> getTransporterlist() {
        return Transporterlist;
    }

    public void setTransporterlist(List<RetrieveTransporter> transporterlist) {
        Transporterlist = transporterlist;
    }

    public ListViewServiceHuoYunAdapter(Context context, //Activity Context
                                     List<RetrieveTransporter> Transporterlist) //模型数据来源
    {
        super();
        this.context = context;
        this.Transporterlist = Transporterlist;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the number of rows.
        return Transporterlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position, not the RetrieveTransporter at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v = null;
        if (convertView == null) {
            v = new ViewHolder();
            v.imgs = new ImageView[5];

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent without attaching provides layout params, while the
            // ListView adds the row itself.
            convertView = inflater.inflate(R.layout.item_listview_findservice, parent, false);

            v.txtServiceName = (TextView) convertView.findViewById(R.id.tv1);
            v.txtServiceRMB = (TextView) convertView.findViewById(R.id.tv2);
            v.txtServiceSpace = (TextView) convertView.findViewById(R.id.tv_space);
            v.txtCompanyName = (TextView) convertView.findViewById(R.id.tv3);
            v.txtCount = (TextView) convertView.findViewById(R.id.tv4);
            v.imgImageDuiHao = (ImageView) convertView.findViewById(R.id.imageView1);
            v.img_sarts1 = (ImageView) convertView.findViewById(R.id.star1);
            v.img_sarts2 = (ImageView) convertView.findViewById(R.id.star2);
            v.img_sarts3 = (ImageView) convertView.findViewById(R.id.star3);
            v.img_sarts4 = (ImageView) convertView.findViewById(R.id.star4);
            v.img_sarts5 = (ImageView) convertView.findViewById(R.id.star5);
            v.imgs[0] = v.img_sarts1;
            v.imgs[1] = v.img_sarts2;
            v.imgs[2] = v.img_sarts3;
            v.imgs[3] = v.img_sarts4;
            v.imgs[4] = v.img_sarts5;
            // The tagged holder spares recycled rows from repeating the findViewById lookups.
            convertView.setTag(v);
        } else {
            v = (ViewHolder) convertView.getTag();
        }

        //获取图标
        final RetrieveTransporter transporterInList = Transporterlist.get(position);
        // Stars hidden for a previous item of a recycled row are shown again before the new rating
        // decides which to hide.
        v.imgs[0].setVisibility(View.VISIBLE);
        v.imgs[1].setVisibility(View.VISIBLE);
        v.imgs[2].setVisibility(View.VISIBLE);
        v.imgs[3].setVisibility(View.VISIBLE);
        v.imgs[4].setVisibility(View.VISIBLE);
        decimalRate = transporterInList.getMerchant_rate();
        if(decimalRate != null){
            // The fraction is truncated. A rate of 4.5 gives 4, so stars 0 to 3 become filled and
            // star 4 is set GONE. A rate of 0 hides every star.
            int i = decimalRate.toBigInteger().intValue();
            for (int j = 0; j < i; j++) {
                v.imgs[j].setImageResource(R.drawable.img_findservice_sarts);
            }
            for (int q = i; q < 5; q++) {
                v.imgs[q].setVisibility(View.GONE);
            }
        }else{
            // Without a rating, all five stars remain visible with the no-rating image.
            v.imgs[0].setImageResource(R.drawable.img_sartnopingjia);
            v.imgs[1].setImageResource(R.drawable.img_sartnopingjia);
            v.imgs[2].setImageResource(R.drawable.img_sartnopingjia);
            v.imgs[3].setImageResource(R.drawable.img_sartnopingjia);
            v.imgs[4].setImageResource(R.drawable.img_sartnopingjia);
        }

        //设置与题目相邻文本的内容
        v.txtServiceName.setText(transporterInList.getMerchant_title());
        // A price of 80 is shown as ￥80/次.
        v.txtServiceRMB.setText("￥" + transporterInList.getMerchant_price() + "/次");
        v.txtServiceSpace.setText(transporterInList.getDistance());
        v.txtCompanyName.setText(transporterInList.getMerchant_name());
        // A count of 7 is shown as 累计接单7次.
        v.txtCount.setText("累计接单" + transporterInList.getMerchant_servetimes() + "次");
        v.imgImageDuiHao.setImageResource(R.drawable.right);

        return convertView;
    }

    public void addTransporterItem(RetrieveTransporter transporterlist) {
        // Adds to the shared list; this method does not notify the ListView.
        Transporterlist.add(transporterlist);
    }

    //创建视图对象
    class ViewHolder {
        TextView txtServiceName;
        TextView txtServiceRMB;
        TextView txtServiceSpace;
        TextView txtCompanyName;
        TextView txtCount;
        ImageView imgImageDuiHao;
        ImageView img_sarts1;
        ImageView img_sarts2;
        ImageView img_sarts3;
        ImageView img_sarts4;
        ImageView img_sarts5;
        /**
         * The five star views in order, letting the rating loops reach each star by index.
         */
        ImageView[] imgs;
    }

}
