/*
 * Shows a single-choice list of areas within the city passed in the fragment's arguments, and
 * posts the picked area over RxBus as a HotelFilterBean of type 2. initView reads the city. When
 * the city is present, getLocations requests the city's areas and builds the list once the reply
 * arrives; without a city the list holds only the "全部" entry. LocationFilterAdapter keeps one
 * boolean per row beside the shared locations list. Each row click first marks that row selected,
 * then refreshes the row colors, then posts the event.
 */
package cn.pelvimex.kjyj.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.base.BaseFragment;
import cn.pelvimex.kjyj.beans.HotCityBean;
import cn.pelvimex.kjyj.beans.HotelFilterBean;
import cn.pelvimex.kjyj.net.BaseListModel;
import cn.pelvimex.kjyj.net.NetUtils;
import cn.pelvimex.kjyj.net.NetworkRequest;
import cn.pelvimex.kjyj.net.ResponseCallBack;
import cn.pelvimex.kjyj.utils.common.RxBus;
import cn.pelvimex.kjyj.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterLocationFragment extends BaseFragment {


    @BindView(R.id.locationlist)
    ListView locationlist;
    /**
     * Created only after the area list is known, so it stays null until the request succeeds or
     * the no-city branch runs.
     */
    private LocationFilterAdapter locationFilterAdapter;
    private String city;
    /**
     * Row labels in display order. Index 0 is the "全部" entry in both branches, so click positions
     * index straight into this list.
     */
    private List<String> locations;


    /**
     * Stores the city under the "city" key, which initView reads back. Building through this
     * method ensures getArguments is set before initView runs.
     */
    public static FilterLocationFragment newInstance(String city) {
        FilterLocationFragment fragment = new FilterLocationFragment();
        Bundle args = new Bundle();
        args.putString("city", city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_locationfilter;
    }

    @Override
    protected void initView() {

        // An empty or missing city sends initView to the local-only list instead of a request.
        city=getArguments().getString("city");
        if (!TextUtils.isEmpty(city)){
            getLocations(city);
        }else {
            // With no city there is nothing to query, so the list shows just "全部" and a click
            // posts a type-2 bean with no area fields set.
            ToastUtils.init(getActivity()).show("获取城市失败");
            locations = new ArrayList<>();
            locations.add("全部");
            locationFilterAdapter = new LocationFilterAdapter(getActivity(), locations);
            locationlist.setAdapter(locationFilterAdapter);
            locationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    locationFilterAdapter.setSelect(position);
                    locationFilterAdapter.notifyDataSetChanged();
                    HotelFilterBean hotelFilterBean = new HotelFilterBean(2);
                    RxBus.getInstance().post(hotelFilterBean);
                }
            });
        }


    }


    private void getLocations(String city) {
        NetUtils<BaseListModel<HotCityBean>> netUtils = new NetUtils<>(getActivity(), getString(R.string.tips_data_loading));
        // The request runs asynchronously. The adapter and click listener are attached only inside
        // the success branch, so the list stays empty until a reply with api_code "0" arrives.
        netUtils.enqueue(NetworkRequest.getInstance().getArea(city), new ResponseCallBack<BaseListModel<HotCityBean>>() {
            @Override
            public void onResponseCallback(BaseListModel<HotCityBean> objectModel) {
                if (TextUtils.equals(objectModel.api_code, "0")) {
                    locations = new ArrayList<>();
                    locations.add("全部");
                    // Area names follow "全部" in server order; for example, data [A, B] yields
                    // ["全部", A, B].
                    for (HotCityBean hotCityBean : objectModel.api_data) {
                        locations.add(hotCityBean.getName());
                    }
                    locationFilterAdapter = new LocationFilterAdapter(getActivity(), locations);
                    locationlist.setAdapter(locationFilterAdapter);
                    locationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            locationFilterAdapter.setSelect(position);
                            locationFilterAdapter.notifyDataSetChanged();
                            HotelFilterBean hotelFilterBean = new HotelFilterBean(2);
                            // Row 0 stands for the whole city. Other rows send the city name
                            // joined directly to the area name; for example, city "X" and row "Y"
                            // give cityArea "XY" and area "Y".
                            if (position!=0){
                                hotelFilterBean.setCityArea(city+locations.get(position));
                                hotelFilterBean.setArea(locations.get(position));
                            }else {
                                hotelFilterBean.setCityArea(city);
                                hotelFilterBean.setArea("全部");
                            }
                            RxBus.getInstance().post(hotelFilterBean);
                        }
                    });
                } else {
                    // Any other api_code shows the server message and leaves the list unpopulated.
                    showToast(objectModel.api_message);
                }
            }

            @Override
            public void onFailureCallback() {

            }
        });
    }




    @OnClick({R.id.save, R.id.reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                break;
            case R.id.reset:
                break;
        }
    }

    /**
     * Colors the one selected row blue and the rest black. It stores the caller's list reference,
     * so it sees any later changes to that list.
     */
    private class LocationFilterAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        private List<String> data;
        /**
         * Parallel to data by index, starting with one false entry per label at construction.
         */
        private List<Boolean> selectlist;

        public LocationFilterAdapter(Context context, List<String> data) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.data = data;
            selectlist = new ArrayList<>();
            for (String s : data) {
                selectlist.add(false);
            }

        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids stay stable only while the list order is
            // unchanged.
            return position;
        }

        /**
         * Sets the given position to true and every other entry to false; a position outside the
         * list leaves all flags false. Callers must follow with notifyDataSetChanged to recolor
         * the rows.
         */
        public void setSelect(int position) {
            for (int i = 0; i < selectlist.size(); i++) {
                if (i == position) {
                    selectlist.set(position, true);
                } else {
                    selectlist.set(i, false);
                }
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses a recycled row and its cached ViewHolder when one is passed in, so inflation
            // and the view lookup happen only for new rows.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = layoutInflater.inflate(R.layout.locationfilter_item_layout, null);
                viewHolder.location_city_tv = view.findViewById(R.id.location_city_tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.location_city_tv.setText(data.get(position));
            // If data has grown past selectlist, the row is drawn unselected and a false flag is
            // appended. This lets the flags catch up as rows are rendered in order.
            if (selectlist.size() > position) {
                if (selectlist.get(position)) {
                    viewHolder.location_city_tv.setTextColor(getResources().getColor(R.color.color_blue));
                } else {
                    viewHolder.location_city_tv.setTextColor(getResources().getColor(R.color.color_black));
                }
            } else {
                viewHolder.location_city_tv.setTextColor(getResources().getColor(R.color.color_black));
                selectlist.add(false);
            }
            return view;
        }

        private class ViewHolder {
            TextView location_city_tv;
        }
    }
}
