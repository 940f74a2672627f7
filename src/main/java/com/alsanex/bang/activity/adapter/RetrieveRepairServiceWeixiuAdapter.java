/*
 * Lists repair service providers from RepairProvider records. Each row shows a title, price per
 * visit, distance, merchant name, order count, a check mark and five star images. The drawable id
 * passed to the constructor is applied to all five stars, so every row shows the same star image
 * whatever the provider. Rows reuse recycled views through a HolderView kept as the view's tag.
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
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;

import java.util.List;

/**
 *    上门维修  ——   服务商列表
 */
public class RetrieveRepairServiceWeixiuAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<RepairProvider> listRepairProvider;
	private int resource;
	private TextView txtServiceName,txtServiceRMB,txtServiceSpace;
	private TextView txtCompanyName,txtCount;
	private ImageView imgImageDuiHao;
	private ImageView img_sarts1,img_sarts2,img_sarts3,img_sarts4,img_sarts5;
	private ImageView[] imgs;
	
	/**
	 * resource is a drawable id used for the star images. The list is kept by reference, so
	 * changes to it appear only after the adapter is notified.
	 */
	public RetrieveRepairServiceWeixiuAdapter(Context context,List<RepairProvider> listRepairProvider,int resource){
		this.context=context;
		this.listRepairProvider=listRepairProvider;
		this.resource=resource;
	}
	
	@Override
	public int getCount() {
		return listRepairProvider.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the RepairProvider at that position.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		imgs=new ImageView[]{img_sarts1,img_sarts2,img_sarts3,img_sarts4,img_sarts5};
		if(convertView==null){
			// The inflater is created only when a row actually has to be inflated.
			inflater=LayoutInflater.from(context);
			convertView=inflater.inflate(R.layout.item_listview_findservice, null);
			holderView=new HolderView();
			
			holderView.txtServiceName=(TextView) convertView.findViewById(R.id.tv1);
			holderView.txtServiceRMB=(TextView) convertView.findViewById(R.id.tv2);
			holderView.txtServiceSpace=(TextView) convertView.findViewById(R.id.tv_space);
			holderView.txtCompanyName=(TextView) convertView.findViewById(R.id.tv3);
			holderView.txtCount=(TextView) convertView.findViewById(R.id.tv4);
			holderView.imgImageDuiHao=(ImageView) convertView.findViewById(R.id.imageView1);
			holderView.img_sarts1=(ImageView) convertView.findViewById(R.id.star1);
			holderView.img_sarts2=(ImageView) convertView.findViewById(R.id.star2);
			holderView.img_sarts3=(ImageView) convertView.findViewById(R.id.star3);
			holderView.img_sarts4=(ImageView) convertView.findViewById(R.id.star4);
			holderView.img_sarts5=(ImageView) convertView.findViewById(R.id.star5);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		
		holderView.txtServiceName.setText(listRepairProvider.get(position).getMerchant_title());
		// A price of 50 becomes ￥50/次; the value is joined as text, so it appears in whatever
		// format the getter returns.
		holderView.txtServiceRMB.setText("￥"+listRepairProvider.get(position).getMerchant_price()+"/次");
		holderView.txtServiceSpace.setText(listRepairProvider.get(position).getDistance());
		holderView.txtCompanyName.setText(listRepairProvider.get(position).getMerchant_name());
		// A serve count of 12 gives 累计接单12次.
		holderView.txtCount.setText("累计接单"+listRepairProvider.get(position).getMerchant_servetimes()+"次");
		holderView.imgImageDuiHao.setImageResource(R.drawable.right);
		holderView.img_sarts1.setImageResource(resource);
		holderView.img_sarts2.setImageResource(resource);
		holderView.img_sarts3.setImageResource(resource);
		holderView.img_sarts4.setImageResource(resource);
		holderView.img_sarts5.setImageResource(resource);
		return convertView;
	}

	/**
	 * Views are looked up once per inflated row and reused on later binds of the same view.
	 */
	class HolderView {
		TextView txtServiceName,txtServiceRMB,txtServiceSpace;
		TextView txtCompanyName,txtCount;
		ImageView imgImageDuiHao;
		ImageView img_sarts1,img_sarts2,img_sarts3,img_sarts4,img_sarts5;
	}

}
