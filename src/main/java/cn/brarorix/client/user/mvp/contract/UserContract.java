/*
 * Groups the view contracts for login, registration, profile, resume, password, licence and wallet
 * screens. Most expose their host activity or context and receive results through callbacks. List
 * screens extend IBaseListView, and IPersonFragment and IUpdateUserResume build on IUserInfoView
 * and IUserResume.
 */
package cn.brarorix.client.user.mvp.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.bean.wrap.WrapUserInfoAndResume;
import cn.brarorix.client.user.mvp.view.IBaseListView;
import cn.brarorix.client.user.mvp.view.MvpView;
import cn.brarorix.client.user.toolwrap.event.UpdateInfoEvent;

import java.util.List;

public class UserContract {

    public interface ILoginView extends MvpView {

        Activity getHostActivty();

        void showProgressLoadding(String type);

    }

    public interface IRegisterView extends MvpView {

        void startTimer();

        void refreshTimeUnit(int unit);

        Activity getHostActivty();

        void resetPwdSuc();

        void complete();

        void popLoginFragment();
    }

    /**
     * 查看好友信息
     */
    public interface IGetUserFriends extends IBaseListView {

        void deleteUserSuc();

    }

    /**
     * Inherits getHostActivity and refreshUserInfo and adds the licence result.
     */
    public interface IPersonFragment extends IUserInfoView {

        void setUserLicence(UserLicenceResponse response);

    }

    public interface IUserInfoView extends MvpView {

        Activity getHostActivity();

        void refreshUserInfo(UserBean userBean);

    }

    public interface IGetAttention extends IBaseListView {

    }

    public interface IUserResume extends MvpView {

        void onGetListError(String errorStr);

        /**
         * hasNext tells the view whether another page of experiences can be loaded.
         */
        void onListDataCallback(List<ExperienceListResponse> experiences, boolean hasNext);

        void refreshUserResume(WrapUserInfoAndResume wrap);

        void getVideoThumbnail(Bitmap bitmap);

        void showLoaddingDialog(int type);
    }

    public interface IUpdateUserResume extends IUserResume {

        /**
         * Adds a callback for the result of a profile change, carried as an UpdateInfoEvent.
         */
        void modifyUserCallback(UpdateInfoEvent event);

    }

    public interface IPasswordView extends MvpView {

        Activity getHostActivity();

        void setWithDrawalPwdSuc();

        void modifySuc();

    }

    public interface IUserLicenceView extends MvpView {

        Context getHostContext();

        void setUserLicence(UserLicenceResponse effectOfResponse);

        /**
         * Receives a state string when loading the licence fails.
         */
        void getUserLicenceError(String state);

        /**
         * Returns a boolean that picks between the two kinds of licence upload.
         */
        boolean getCurrentUploadType();

        String getUserTruename();

        String getIdCardNum();

    }

    public interface ISalaryAndWithDrawalView extends IBaseListView {

        /**
         * Totals arrive apart from the list pages, the amount as a double and the count as an int.
         */
        void onTotalAmount(double amount);

        void onTotalCount(int count);

    }

    public interface IMessageListView extends IBaseListView {
    }

    /**
     * 待审核整合页
     */
    public interface IWaitingCheckListView extends IBaseListView {

    }

}
