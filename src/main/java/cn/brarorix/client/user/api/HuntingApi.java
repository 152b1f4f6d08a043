package cn.brarorix.client.user.api;

import cn.brarorix.client.user.api.common.EmptyOutput;
import cn.brarorix.client.user.bean.BaseJobType;
import cn.brarorix.client.user.bean.Company;
import cn.brarorix.client.user.bean.FuzzyUser;
import cn.brarorix.client.user.bean.GroupInfo;
import cn.brarorix.client.user.bean.ImGroupBean;
import cn.brarorix.client.user.bean.Merchant;
import cn.brarorix.client.user.bean.MessageBean;
import cn.brarorix.client.user.bean.MyRegion;
import cn.brarorix.client.user.bean.SellerComment;
import cn.brarorix.client.user.bean.UserBean;
import cn.brarorix.client.user.bean.UserCard;
import cn.brarorix.client.user.bean.UserLicence;
import cn.brarorix.client.user.bean.UserResume;
import cn.brarorix.client.user.bean.request.AgreenOrRefuseRequest;
import cn.brarorix.client.user.bean.request.CheckoutWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.CreateGroupRequest;
import cn.brarorix.client.user.bean.request.FeedbackRequest;
import cn.brarorix.client.user.bean.request.ForgetWithDrawalPwdRequest;
import cn.brarorix.client.user.bean.request.GetSmsCodeRequest;
import cn.brarorix.client.user.bean.request.LoginRequest;
import cn.brarorix.client.user.bean.request.ModifyPwdRequest;
import cn.brarorix.client.user.bean.request.OperateFriendRequest;
import cn.brarorix.client.user.bean.request.RegisterRequest;
import cn.brarorix.client.user.bean.request.ResetLoginPwdRequest;
import cn.brarorix.client.user.bean.request.UpdateUserBasicInfoRequest;
import cn.brarorix.client.user.bean.request.UpdateUserRequest;
import cn.brarorix.client.user.bean.request.WithDrawalRequest;
import cn.brarorix.client.user.bean.response.AddAttentionResponse;
import cn.brarorix.client.user.bean.response.AttentionData;
import cn.brarorix.client.user.bean.response.BindPayPlatformAccountResponse;
import cn.brarorix.client.user.bean.response.CancelAttentionResponse;
import cn.brarorix.client.user.bean.response.CommentListResponse;
import cn.brarorix.client.user.bean.response.DetailFulltimeJobResponse;
import cn.brarorix.client.user.bean.response.DetailPartimeJobResponse;
import cn.brarorix.client.user.bean.response.EnvelopResponse;
import cn.brarorix.client.user.bean.response.ExpensesRecordListReponse;
import cn.brarorix.client.user.bean.response.ExperienceListResponse;
import cn.brarorix.client.user.bean.response.FriendResponse;
import cn.brarorix.client.user.bean.response.HomeBannerResponse;
import cn.brarorix.client.user.bean.response.JobListData;
import cn.brarorix.client.user.bean.response.ListResponse;
import cn.brarorix.client.user.bean.response.LoginResponse;
import cn.brarorix.client.user.bean.response.RankListResponse;
import cn.brarorix.client.user.bean.response.RevenueRecordListResponse;
import cn.brarorix.client.user.bean.response.SearchUserResponse;
import cn.brarorix.client.user.bean.response.UserLicenceResponse;
import cn.brarorix.client.user.bean.response.VersionResponse;
import cn.brarorix.client.user.bean.response.base.BaseResponseWrapper;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 猎聘management的接口
 */
public interface HuntingApi {

    /**
     * 获取短信验证码
     * @return
     */
    @GET("auth/user/code")
    Observable<BaseResponseWrapper<Integer>> getSmsCodeNoCheck(@Query("phone") String phone);

    /**
     * 获取短信验证码
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("auth/user/code")
    Observable<BaseResponseWrapper<Integer>> getSmsCode(@Body GetSmsCodeRequest requestPojo);

    /**
     * 检查更新
     * @return
     */
    @GET("http://203.0.113.7/api/config/android-version")
    Observable<BaseResponseWrapper<List<VersionResponse>>> checkVersion();

    /**
     * 获取首页banner
     * @return
     */
    @Deprecated
    @GET("http://203.0.113.7/api/config/app-index-image")
    Observable<BaseResponseWrapper<List<HomeBannerResponse>>> getHomeImgs();

    /**
     * 手机注册
     * @param requestPojo
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("auth/user/regist")
    Observable<BaseResponseWrapper<FuzzyUser>> registerApi(@Body RegisterRequest requestPojo);

    /**
     * 登录
     * @param requestPojo
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("auth/user/auth/login")
    Observable<BaseResponseWrapper<LoginResponse>> login(@Body LoginRequest requestPojo);

    /**
     * 提交反馈意见
     * @param userId
     * @param requestPojo
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/feedback")
    Observable<BaseResponseWrapper<Object>> commitFeedback(@Path("id") long userId, @Body FeedbackRequest requestPojo);

    /**
     * 上传文件
     * @return
     */
    @Multipart
    @POST("http://203.0.113.7/api/file/upload")
    Observable<BaseResponseWrapper<List<String>>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 获取资质认证信息
     * @param userId
     */
    @GET("http://203.0.113.7/api/user/{id}/licence")
    Observable<BaseResponseWrapper<UserLicenceResponse>> getUserLicence(@Path("id") long userId);

    /**
     * 提交资质认证信息
     * @param userId
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/licence")
    Observable<BaseResponseWrapper<List<UserLicenceResponse>>> updateUserLicence(@Path("id") long userId, @Body UserLicence userLicence);

    /**
     * 获取用户信息
     * @param userId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}")
    Observable<BaseResponseWrapper<UserBean>> getUserInfo(@Path("id") long userId);

    /**
     * 获取用户消息列表
     * @param userId
     * @param type
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/message/{type}")
    Observable<BaseResponseWrapper<List<MessageBean>>> getUserMessageList(@Path("id") long userId, @Path("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 修改用户信息
     * @param userId
     * @param updateRequest
     * @return
     */
    @PUT("http://203.0.113.7/api/user/{id}/")
    Observable<BaseResponseWrapper<Object>> updateUserInfo(@Path("id") long userId, @Body UpdateUserRequest updateRequest);

    /**
     * 申请提现
     * @param userId
     * @param withdrawalRequest
     * @return
     */
    @POST("user/{id}/expenses")
    Observable<BaseResponseWrapper<Object>> applyWithDrawal(@Path("id") long userId, @Body WithDrawalRequest withdrawalRequest);

    /**
     * 检查用户密码
     * @param requestPojo
     * @return
     */
    @POST("auth/user/check")
    Observable<BaseResponseWrapper<Object>> checkoutPassword(@Body CheckoutWithDrawalPwdRequest requestPojo);

    /**
     * 修改提现密码
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("auth/user/authPassword")
    Observable<BaseResponseWrapper<Object>> modifyWithDrawalPwd(@Body ModifyPwdRequest requestPojo);

    /**
     * 忘记提现密码
     * @param requestPojo
     * @return
     */
    @PUT("auth/user/authPassword")
    Observable<BaseResponseWrapper<Object>> resetWithDrawalPwd(@Body ForgetWithDrawalPwdRequest requestPojo);

    /**
     * 修改登陆密码
     * @param requestPojo
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("auth/user/password")
    Observable<BaseResponseWrapper<Object>> modifyLoginPwd(@Body ModifyPwdRequest requestPojo);

    /**
     * 忘记密码接口
     * @param requestPojo
     * @return
     */
    @PUT("auth/user/password")
    Observable<BaseResponseWrapper<Object>> resetLoginPwd(@Body ResetLoginPwdRequest requestPojo);


    /**
     * 获取提现历史
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user/{id}/expenses")
    Observable<BaseResponseWrapper<ExpensesRecordListReponse>> getUserWithdrawalRecord(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查询所有金额收支
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user/{id}/revenue")
    Observable<BaseResponseWrapper<RevenueRecordListResponse>> getUserRevenue(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 绑定第三方支付平台账号
     * @param userId
     * @param requestPojo
     * @return
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "POST", hasBody = true, path = "user/{id}/card")
    Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> bindPayAccount(@Path("id") long userId, @Body UserCard requestPojo);

    /**
     * 获取已绑定的第三方平台账号
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("user/{id}/card")
    Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> getBindPayList(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 更新第三方账号信息
     * @param userId
     * @param requestPojo
     * @return
     */
    @PUT("user/{id}/card")
    Observable<BaseResponseWrapper<List<BindPayPlatformAccountResponse>>> updatePayAccount(@Path("id") long userId, @Body UserCard requestPojo);

    /**
     * 根据模糊的key搜索人
     * @param userId
     * @param key
     * @return
     */
    @GET("http://203.0.113.7/api/user/{userid}/search/{key}")
    Observable<BaseResponseWrapper<List<SearchUserResponse>>> searchUserByKey(@Path("userid") long userId,@Path("key") String key);

    /**
     * 根据精确的手机号查找人
     * @param phone
     * @return
     */
    @Deprecated
    @GET("http://203.0.113.7/api/public/user/{phone}")
    Observable<BaseResponseWrapper<SearchUserResponse>> searchUserByPhone(@Path("phone") String phone);

    /**
     * 添加好友
     * @param userId
     * @param requestPojo
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/friends/")
    Observable<BaseResponseWrapper<Object>> addFriend(@Path("id") long userId, @Body OperateFriendRequest requestPojo);

    /**
     * 按状态获取好友
     * @param userId
     * @param status
     * @param page
     * @param pageSize
     * @return
     */
    @HTTP(method = "GET", hasBody = false, path = "http://203.0.113.7/api/user/{id}/friends/{status}")
    Observable<BaseResponseWrapper<ListResponse<FriendResponse>>> getUserFriends(@Path("id") long userId, @Path("status") String status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 同意或拒绝好友请求
     * @param userId
     * @param requestPojo
     * @return
     */
    @PUT("http://203.0.113.7/api/user/{id}/friends/")
    Observable<BaseResponseWrapper<Object>> operateFriend(@Path("id") long userId, @Body AgreenOrRefuseRequest requestPojo);

    /**
     * 删除好友
     * @param userId
     * @param requestPojo
     * @return
     */
    @HTTP(method = "DELETE", hasBody = true, path = "http://203.0.113.7/api/user/{id}/friends/")
    Observable<BaseResponseWrapper<Object>> deleteFriend(@Path("id") long userId, @Body OperateFriendRequest requestPojo);

    /**
     * 用户排行榜
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET(" http://203.0.113.7/api/user/{id}/rank")
    Observable<BaseResponseWrapper<RankListResponse>> getRankList(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取用户的所有信封数量
     * @param userId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/invite/count")
    Observable<BaseResponseWrapper<EnvelopResponse>> getInviceCount(@Path("id") long userId);

    /**
     * 修改用户基本信息
     * @param userId
     * @param pojo
     * @return
     */
    @PUT("http://203.0.113.7/api/user/{id}")
    Observable<BaseResponseWrapper<Object>> modifyBasicUserInfo(@Path("id") long userId, @Body UpdateUserBasicInfoRequest pojo);

    /**
     * 收藏商家
     * @param userId
     * @param sellerId
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/collection/{sellerId}")
    Observable<BaseResponseWrapper<AddAttentionResponse>> addAttentionCompany(@Path("id") long userId, @Path("sellerId") long sellerId);

    /**
     * 取消收藏
     * @param userId
     * @param sellerId
     * @return
     */
    @DELETE("http://203.0.113.7/api/user/{id}/collection/{sellerId}")
    Observable<BaseResponseWrapper<List<CancelAttentionResponse>>> cancelAttentionCompany(@Path("id") long userId, @Path("sellerId") long sellerId);

    /**
     * 收藏列表
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/collection")
    Observable<BaseResponseWrapper<ListResponse<AttentionData>>> getAttentionList(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取公司信息
     * @param sellerId
     * @param companyId
     * @return
     */
    @GET("http://203.0.113.7/api/seller/{sellerid}/company/{companyid}")
    Observable<BaseResponseWrapper<Company<BaseJobType>>> getCompanyInfo(@Path("sellerid") long sellerId, @Path("companyid") long companyId);

    /**
     * 获取商家的job列表
     * @param sellerId
     * @param job
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/seller/{id}/{job}")
    Observable<BaseResponseWrapper<List<JobListData>>> fetchSellerPublishJobs(@Path("id") long sellerId, @Path("job") String job, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取商家评论
     * @param sellerId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/seller/{id}/comment")
    Observable<BaseResponseWrapper<ListResponse<CommentListResponse>>> getSellerComments(@Path("id") long sellerId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取商家实体
     * @param sellerId
     * @return
     */
    @GET("http://203.0.113.7/api/seller/{id}")
    Observable<BaseResponseWrapper<Merchant>> getSellerInfo(@Path("id") long sellerId);

    /**
     * 获取兼职工作列表
     * @param userId
     * @param page
     * @param pageSize
     * @param typeId
     * @param seller
     * @param region
     * @param money
     * @param location
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/partimejob")
    Observable<BaseResponseWrapper<ListResponse<JobListData>>> getPartimeJobs(@Path("id") long userId,
                                                                              @Query("page") int page,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("typeId") int typeId,
                                                                              @Query("seller") String seller,
                                                                              @Query("region") String region,
                                                                              @Query("money") int money,
                                                                              @Query("location") String location);

    /**
     * 获取全职工作列表
     * @param userId
     * @param page
     * @param pageSize
     * @param typeId
     * @param seller
     * @param region
     * @param money
     * @param location
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/fulltimejob")
    Observable<BaseResponseWrapper<ListResponse<JobListData>>> getFulltimeJobs(@Path("id") long userId,
                                                                               @Query("page") int page,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("typeId") int typeId,
                                                                               @Query("seller") String seller,
                                                                               @Query("region") String region,
                                                                               @Query("money") int money,
                                                                               @Query("location") String location);
    /**
     * action  报名全职工作
     * @param userId
     * @param jobId
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/fulltimejob/{jobId}/waited")
    Observable<BaseResponseWrapper<Object>> signUpFulltimeJob(@Path("id") long userId, @Path("jobId") long jobId, @Body EmptyOutput emptyOutput);

    /**
     *  action  报名兼职工作
     * @param userId
     * @param jobId
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/partimejob/{jobId}/waited")
    Observable<BaseResponseWrapper<Object>> signUpPartimeJob(@Path("id") long userId, @Path("jobId") long jobId, @Body EmptyOutput emptyOutput);

    /**
     * 取消兼职工作
     * @param userId
     * @param jobId
     * @return
     */
    @DELETE("http://203.0.113.7/api/user/{id}/partimejob/{jobId}/waited")
    Observable<BaseResponseWrapper<Object>> cancelPartimeJob(@Path("id") long userId, @Path("jobId") long jobId);

    /**
     * 取消全职工作
     * @param userId
     * @param jobId
     * @return
     */
    @DELETE("http://203.0.113.7/api/user/{id}/fulltimejob/{jobId}/waited")
    Observable<BaseResponseWrapper<Object>> cancelFulltimeJob(@Path("id") long userId, @Path("jobId") long jobId);

    /**
     * 通过关键字搜索工作
     * @param userId
     * @param jobType
     * @param page
     * @param pageSize
     * @param key
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/{jobtype}")
    Observable<BaseResponseWrapper<ListResponse<JobListData>>> getJobsByKey(@Path("id") long userId, @Path("jobtype") String jobType, @Query("page") int page, @Query("pageSize") int pageSize, @Query("key") String key);

    /**
     * 获取职位分类
     * @param jobtype
     * @return
     */
    @GET("http://203.0.113.7/api/{jobtype}/type")
    Observable<BaseResponseWrapper<List<BaseJobType>>> getJobTypes(@Path("jobtype") String jobtype);

    /**
     * 按状态获取全职工作
     * @param userId
     * @param status
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/fulltimejob/status/{status}")
    Observable<BaseResponseWrapper<ListResponse<JobListData>>> getStatusFulltimeJobs(@Path("id") long userId, @Path("status") String status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 按状态获取兼职工作
     * @param userId
     * @param status
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/partimejob/status/{status}")
    Observable<BaseResponseWrapper<ListResponse<JobListData>>> getStatusPartimeJobs(@Path("id") long userId, @Path("status") String status, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 全职工作详情
     * @param userId
     * @param jobId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/fulltimejob/{jobId}")
    Observable<BaseResponseWrapper<DetailFulltimeJobResponse>> getDetailFulltimeJobInfo(@Path("id") long userId, @Path("jobId") long jobId);

    /**
     * 兼职工作的详情
     * @param userId
     * @param jobId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/partimejob/{jobId}")
    Observable<BaseResponseWrapper<DetailPartimeJobResponse>> getDetailPartimeJobInfo(@Path("id") long userId, @Path("jobId") long jobId);

    /**
     * 评价工作
     * @param userId
     * @param jobtype
     * @param jobId
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/{jobtype}/{jobId}/appraised")
    Observable<BaseResponseWrapper<Object>> commentJobAction(@Path("id") long userId, @Path("jobtype") String jobtype, @Path("jobId") long jobId, @Body SellerComment comment);

    /**
     *  已评价的兼职经历
     * @param userId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/partimejob/status/appraised")
    Observable<BaseResponseWrapper<ListResponse<ExperienceListResponse>>> getExpListData(@Path("id") long userId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查看 全职工作已录取人员
     * @param userId
     * @param id
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/fulltimejob/{jobId}/passed/user")
    Observable<BaseResponseWrapper<ListResponse<FuzzyUser>>> getFulltimeJobHasAdmissionPerson(@Path("id") long userId, @Path("jobId") long id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 查看 兼职工作已录取人员
     * @param userId
     * @param id
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/partimejob/{jobId}/passed/user")
    Observable<BaseResponseWrapper<ListResponse<FuzzyUser>>> getPartimeJobHasAdmissionPerson(@Path("id") long userId, @Path("jobId") long id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 工作的举报
     * @param userId
     * @param jobType
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("http://203.0.113.7/api/user/{id}/{jobType}/{jobId}/report")
    Observable<BaseResponseWrapper<Object>> reportJob(@Path("id") long userId, @Path("jobType") String jobType, @Path("jobId") long id, @Field("content") String content);

    /**
     * 取消举报
     * @param id
     * @param jobType
     * @param jobId
     * @param status
     * @return
     */
    @DELETE("http://203.0.113.7/api/user/{id}/{jobType}/{jobId}/{status}")
    Observable<BaseResponseWrapper<Object>> cancelReportPartimeJob(@Path("id") long id,
                                                                   @Path("jobType") String jobType,
                                                                   @Path("jobId") long jobId,
                                                                   @Path("status") String status);

    /**
     * 全职和兼职的Tag
     * @param jobtype
     * @return
     */
    @GET("http://203.0.113.7/api/{jobtype}/tag")
    Observable<BaseResponseWrapper<List<BaseJobType>>> getJobTags(@Path("jobtype") String jobtype);

    /**
     * IM群聊创建
     * @param userId
     * @param createGroupRequest
     * @return
     */
    @POST("http://203.0.113.7/api/user/{id}/imgroup")
    Observable<BaseResponseWrapper<Object>> createGroup(@Path("id") long userId,
                                                        @Body CreateGroupRequest createGroupRequest);

    /**
     *  获取Im群组列表
     * @param userId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/imgroup")
    Observable<BaseResponseWrapper<List<ImGroupBean>>> getImGroups(@Path("id") long userId);

    /**
     * 获取群组详情
     * @param groupId
     */
    @GET("http://203.0.113.7/api/imgroup/{groupId}")
    Observable<BaseResponseWrapper<GroupInfo>> getGroupMembers(@Path("groupId") long groupId);

    /**
     * 根据区编码获取街道
     * @param cityCode
     * @return
     */
    @GET("http://203.0.113.7/api/region/{code}")
    Observable<BaseResponseWrapper<List<MyRegion>>> getChildRegionByCityCode(@Path("code") String cityCode);

    /**
     * 用户简历的修改
     * @param userId
     * @param userResume
     * @return
     */
    @PUT("http://203.0.113.7/api/user/{id}/userResume")
    Observable<BaseResponseWrapper<List<UserResume>>> updateUserResume(@Path("id") long userId, @Body UserResume userResume);

    /**
     * 获取用户简历
     * @param userId
     * @return
     */
    @GET("http://203.0.113.7/api/user/{id}/userResume")
    Observable<BaseResponseWrapper<UserResume>> getUserResume(@Path("id") long userId);
}
