/*
 * Lays service types out as cards in a grid, with rows that come in pairs: getCount rounds an odd
 * number of services up to an even number of cells, and getView fills each real cell and blanks
 * the extra one. The (Context, List) constructors supply data. The array constructor leaves st
 * null, so that adapter shows no cells. When an id list is given, cards whose service id appears
 * in it get a grey background. The head image comes from the service's image URL when it has one,
 * and otherwise from the Constant image arrays indexed by position.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;

import java.util.List;

public class CardFitAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<ServiceType> st;
	
	private int[] ImageBox;
	
	private String[] strTitle;
	
	private String[] strSubTitle;
	
	/**
	 * Holder of the row being bound, reassigned on every getView call and not kept between calls.
	 */
	ViewHolder vHolder;
	
	LayoutInflater inflater;
	
	/**
	 * Service ids to highlight; null means no highlighting and selects the other fallback-image
	 * indexing.
	 */
	List<Long> listType;
	
	
	static class ViewHolder{
		private ImageView img_fit_head;
		private TextView txt_fit_title;
		private TextView txt_fit_sub_title;
		private ImageView img_line_vir;
		private LinearLayout card_fit_lin;
	}
	
	public CardFitAdapter(Context context,List<ServiceType> st){
		this.context=context;
		this.st=st;
		inflater=LayoutInflater.from(context);
	}
	
	public CardFitAdapter(Context context,int[] imageBox,String[] strTitle,String[] strSubTitle){
		this.context=context;
		this.ImageBox=imageBox;
		this.strTitle=strTitle;
		this.strSubTitle=strSubTitle;
		inflater=LayoutInflater.from(context);
	}
	
	public CardFitAdapter(Context context,List<ServiceType> st,List<Long> listType){
		this.context=context;
		this.listType=listType;
		this.st=st;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		if(st!=null){
			// Example: 5 services give 6 cells, so position 5 is the blank padding cell; 4
			// services give 4 cells.
			return st.size()%2!=0?st.size()+1:st.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			new ImageView(context);
			convertView=inflater.inflate(R.layout.card_fit_type,parent,false);
			vHolder=new ViewHolder();
			vHolder.card_fit_lin=(LinearLayout)convertView.findViewById(R.id.card_fit_lin);
			vHolder.img_fit_head=(ImageView)convertView.findViewById(R.id.img_fit_head);
			vHolder.img_line_vir=(ImageView)convertView.findViewById(R.id.img_line_vir);
			vHolder.txt_fit_title=(TextView)convertView.findViewById(R.id.txt_fit_title);
			vHolder.txt_fit_sub_title=(TextView)convertView.findViewById(R.id.txt_fit_sub_title);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder)convertView.getTag();
		}
		
		// Clears any highlight a recycled view still carries before the id check below may set it
		// again.
		vHolder.card_fit_lin.setBackgroundDrawable(null);
		// The padding cell at position st.size() is cleared but not bound.
		if(position<st.size()){
			if(listType!=null){
				// Checks every id in the list, so duplicate ids only repeat the same colour call.
				for(long i:listType){
					if(i==st.get(position).getServiceid()){
						vHolder.card_fit_lin.setBackgroundColor(Color.rgb(196, 195, 201));//设置背景颜色
					}
				}
			}
			vHolder.img_line_vir.setVisibility(View.VISIBLE);
			
			if(st.get(position).getImgurl2()!=null&&!st.get(position).getImgurl2().equals("")){
				Instance.imageLoader.displayImage(st.get(position).getImgurl2(), vHolder.img_fit_head, Instance.options);
			}else{
				// Without an id list, a two-service list takes its fallback icons from
				// listTypeService3_2 by position. Other sizes use listTypeService3.
				if(listType==null){
					if(st.size()==2){
						vHolder.img_fit_head.setImageResource(Constant.listTypeService3_2[position]);
					}else{
						vHolder.img_fit_head.setImageResource(Constant.listTypeService3[position]);
					}
				}else{
					// With an id list, positions 0–3 index listTypeService3 and later positions
					// index listTypeService3_2 shifted by 4, so position 5 uses index 1.
					if(position>3){
						vHolder.img_fit_head.setImageResource(Constant.listTypeService3_2[position-4]);
					}else{
						vHolder.img_fit_head.setImageResource(Constant.listTypeService3[position]);
					}
				}
				
			}
			
			if(listType==null){
				vHolder.txt_fit_title.setText(st.get(position).getServicename());
			}else{
				vHolder.txt_fit_title.setText(st.get(position).getServicename());
			}
			
			String intro=st.get(position).getIntro();
			// Cuts long intros to 8 characters plus an ellipsis, e.g. "abcdefghij" shows as
			// "abcdefgh..."; a null intro is passed to setText as is.
			if(intro!=null&&intro.length()>8){
				intro=intro.substring(0, 8)+"...";
			}
			vHolder.txt_fit_sub_title.setText(intro);
			vHolder.img_line_vir.setVisibility(View.VISIBLE);
		}else{
			vHolder.img_fit_head.setImageDrawable(null);
			vHolder.txt_fit_title.setText("");
			vHolder.txt_fit_sub_title.setText("");
			vHolder.img_line_vir.setVisibility(View.INVISIBLE);
		}
		
		
		return convertView;
	}

}
