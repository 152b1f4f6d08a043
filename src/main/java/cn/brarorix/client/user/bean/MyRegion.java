package cn.brarorix.client.user.bean;

import cn.brarorix.client.user.bean.location.Region;

/**
 * 服务器返回的区域（区县），id 作为筛选参数 region 发送
 */
public class MyRegion extends Region {

    /**
     * 筛选菜单（ScreeningAdapter）显示的就是 toString()
     */
    @Override
    public String toString() {
        return getName();
    }
}
