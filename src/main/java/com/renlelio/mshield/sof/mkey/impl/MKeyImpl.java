/*
 * Wraps a key device behind a session: `initialize` connects to and authenticates the shared
 * device, syncs a security policy with the server, and only then sets the static `isMKeyInit`
 * flag. It also stores the static app and user ids that the other methods read. Most methods check
 * that flag, list the device's applications, open the one named by the session user id, walk its
 * containers and close what they opened. Results come back either in a returned `MKeyResultVo` or
 * in the static `ProcessCode.resultCode`/`resultDesc` pair, which `getLastError` copies out. The
 * factory methods check parameters and pass the shared device and session ids to new operation
 * objects. All session state is static, so every instance shares it and each `initialize` call
 * overwrites it.
 */
package com.renlelio.mshield.sof.mkey.impl;

import android.content.Context;
import android.util.Base64;

import com.renlelio.mshield.hskf.business.HSKF_DeviceImpl;
import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.sof.asymmetric.AsymmetricWithPin;
import com.renlelio.mshield.sof.asymmetric.impl.AsymmetricWithPinImpl;
import com.renlelio.mshield.sof.business.handle.service.ExternalITFService;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;
import com.renlelio.mshield.sof.certoper.CertOperWithPin;
import com.renlelio.mshield.sof.certoper.impl.CertOperWithPinImpl;
import com.renlelio.mshield.sof.constant.ConstantPartOfConfig;
import com.renlelio.mshield.sof.constant.NetResultConstant;
import com.renlelio.mshield.sof.constant.ParamConstant;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.mkey.MKeyWithPin;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.pkcs7.impl.PKCS7WithPinImpl;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.signature.impl.SignatureWithPinImpl;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;
import com.renlelio.mshield.sof.symmetric.impl.SymmetricWithPinImpl;
import com.renlelio.mshield.sof.utils.ASN1MethodsUtil;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.CertUtil;
import com.renlelio.mshield.sof.utils.DeviceKeyOperationUtil;
import com.renlelio.mshield.sof.utils.FileUtile;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MKeyImpl implements MKeyWithPin {

	private String TAG = this.getClass().getName();

	/**
	 * Cleared at the start of every `initialize` call and set only by `initSuccess` after the
	 * policy request returns SAR_OK. Every session method except `deleteFile`, `enumApplication`,
	 * `encMsg` and `decMsg` checks it first.
	 */
	public static boolean isMKeyInit = false;// 标识MKey是否初始化成功
	/**
	 * Written by `initialize` right after parameter checks pass and before any device step, so
	 * these ids can hold values while `isMKeyInit` is still false.
	 */
	public static String isMKeyappId;// 标识MKey的应用ID
	public static String isMKeyuserId;// 标识MKey的用户ID
	/**
	 * Written by each `initDevice` call and turned into the 1 or 0 passed to `HSKF_InitDevice`.
	 */
	public static boolean isMKeyIV2 = false;

	private Context mContext;
	/**
	 * Holds the application most recently opened by `checkCert`, `modifyPIN` or `unlockPIN`; each
	 * of them replaces it.
	 */
	public HSKF_Appliction hskf_appliction;
	/**
	 * Static and reassigned by every constructor call, so all instances and all factory products
	 * share one device reference.
	 */
	public static HSKF_Device hskf_device;
	private ExternalITFService externalITFService;

	/**
	 * Binds this instance to the context used for file paths, network checks and the service, and
	 * refreshes the shared static device reference.
	 */
	public MKeyImpl(Context context) {
		mContext = context;
		MKeyImpl.hskf_device = HSKF_DeviceImpl.getInstance();
		this.externalITFService = ExternalITFServiceImpl.getInstance(mContext);
	}

	/**
	 * Runs device initialization without needing `isMKeyInit`, then removes, for each application
	 * the device lists, a directory of the same name under the app's files area. Returns false
	 * only when `initDevice` fails, and only then writes `ProcessCode`; a null list or missing
	 * directories still return true.
	 */
	@Override
	public boolean deleteFile(boolean isIV2, String appId) {
		// 设备初始化
		int ret = initDevice(isIV2, appId);
		if (0 != ret) {
			LogHelper.e("--------设备初始化失败------>>", "4MKeyImpl_initialize_" + ret);
			ProcessCode.resultCode = ret;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(ret)
					.getResultDesc();
			return false;
		}
		List<String> applist = MKeyImpl.hskf_device.HSKF_EnumApplication();
		if (applist != null) {
			for (int i = 0; i < applist.size(); i++) {
				// For an application named "u1" the path is the files directory's parent plus
				// "/files/u1".
				String inPutFilesPath = mContext.getFilesDir().getParent()
						+ "/files/" + applist.get(i);
				// 找到要删除的文件
				File file = new File(inPutFilesPath);
				if (file.exists()) {
					// The contents are removed first because `File.delete` removes a directory
					// only when it is empty.
					delFiles(file);
					file.delete();
				}
			}
		}
		return true;
	}

	/**
	 * 递归遍历文件 然后删除文件
	 * 
	 * @param file
	 */
	public static void delFiles(File file) {
		// Deletes depth first: plain files directly, and subdirectories by recursing and then
		// deleting the emptied directory. The directory passed in is left for the caller, so for
		// a/b/c.txt, c.txt goes first, then b, and the caller deletes a.
		String[] files = file.list();
		for (String file2 : files) {
			String tempList = file.getPath() + File.separator + file2;
			File tempFile = new File(tempList);
			if (tempFile.isFile()) {
				tempFile.delete();
			}
			// Checked independently of the file branch; a file deleted just above no longer
			// exists, so it does not enter this branch.
			if (tempFile.isDirectory()) {
				delFiles(new File(tempList));
				new File(tempList).delete();
			}
		}
	}

	/**
	 * Deletes the whole application named by the session user id, with all its containers. Any
	 * non-OK device code is reported as SAR_UNKNOWN_ERR, and the device's own code appears only in
	 * the log.
	 */
	@Override
	public boolean deleteKey() {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return false;
		} else {
			LogHelper.d("---------删除密钥--------->>", "1MKeyImpl_deleteKey_初始化通过");
			// 删除应用
			HSKF_ResCode rc = MKeyImpl.hskf_device
					.HSKF_DeleteApplication(MKeyImpl.isMKeyuserId);
			LogHelper.d("---------删除密钥--------->>",
					"2MKeyImpl_deleteKey_skf删除应用" + rc.getResultCode());
			if (rc.getResultCode() != ResultCodeConstant.SAR_OK
					.getResultCode()) {
				ResultCodeConstant rcc = ResultCodeConstant.SAR_UNKNOWN_ERR;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
				return false;
			}
			ResultCodeConstant rcc;
			rcc = ResultCodeConstant.SAR_OK;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return true;
		}

	}

	/**
	 * Reports only through the returned object and leaves `ProcessCode` untouched. The chain is:
	 * application exists, application opens, a container named `userScene` exists, it opens and
	 * yields a certificate. Only then is the server asked; a break at any step ends in
	 * SAR_CERT_NOT_FOUNT.
	 */
	@Override
	public MKeyResultVo checkCert(String userScene) {
		MKeyResultVo mrs = new MKeyResultVo();
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			mrs.setResultCode(rcc.getResultCode());
			mrs.setResultDesc(rcc.getResultDesc());
			return mrs;
		} else {
			List<String> applist = MKeyImpl.hskf_device.HSKF_EnumApplication();
			if (applist != null && applist.contains(MKeyImpl.isMKeyuserId)) {
				hskf_appliction = MKeyImpl.hskf_device
						.HSKF_OpenApplication(MKeyImpl.isMKeyuserId);
				if (hskf_appliction != null) {
					// 枚举所有容器
					List<String> containerlist = hskf_appliction
							.HSKF_EnumContainer();
					if (containerlist != null && containerlist.contains(userScene)) {
						// 打开容器
						HSKF_Container hskf_container = hskf_appliction
								.HSKF_OpenContainer(userScene);
						// The certificate export is used only as a presence test; its bytes are
						// discarded.
						if (hskf_container != null
								 && hskf_container.HSKF_ExportCertificate(true) !=null) {
							// 容器中有证书时向服务端校验证书状态
     						NetResultVo rv = this.externalITFService.checkCert(
     								MKeyImpl.isMKeyappId, MKeyImpl.isMKeyuserId,
     								userScene);
     						LogHelper.d("---------校验证书状态--------->>", "1MKeyImpl_checkCert_网络请求成功");
     						MKeyResultVo mrv = NetResultConstant
     								.transferSOFResultVo(rv);
     						// A server "not found" answer is only logged in raw form and is still
     						// returned as the mapped result.
     						if (ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode() == mrv.getResultCode()) {
    							LogHelper.e("checkCert", "checkCert返回的"+rv.toString());
							}
     						// The container is closed before its application, the reverse of the
     						// order they were opened in.
     						hskf_container.HSKF_CloseContainer();
     						hskf_appliction.HSKF_CloseApplication();
     						return mrv;
						}
						if (hskf_container != null) {
							hskf_container.HSKF_CloseContainer();
						}
						
					}
					// The application is closed whether or not a container matched.
					hskf_appliction.HSKF_CloseApplication();
				}
			}
			ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_FOUNT;
			mrs.setResultCode(rcc.getResultCode());
			mrs.setResultDesc(rcc.getResultDesc());
			LogHelper.e("---------校验证书状态--------->>", "2MKeyImpl_checkCert_证书不存在");
			return mrs;
		}
	}

	/**
	 * Lists every user application except those with empty names and the root application name.
	 * Each user counts only containers that yield a certificate, and only users with at least one
	 * such certificate are kept. Every entry is stamped with the session app id, not a per-user
	 * one. Returns null for not initialized, for a null application list or when no certificates
	 * exist; `ProcessCode` tells these cases apart.
	 */
	@Override
	public List<UserCert> getAllUserList() {
		List<UserCert> userCerts = new ArrayList<UserCert>();
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return null;
		} else {
			List<String> hskf_applist = MKeyImpl.hskf_device
					.HSKF_EnumApplication();
			if (hskf_applist != null) {
				for (int i = 0; i < hskf_applist.size(); i++) {
					String uId = hskf_applist.get(i);
					if (StringUtil.isEmpty(uId)) {
						continue;
					}
					if (uId.equals(HSKF_Constant.ROOTUSERAPPNAME)) {
						continue;// 排除根证书应用名称
					}
					HSKF_Appliction hskfAppliction = MKeyImpl.hskf_device
							.HSKF_OpenApplication(uId);
					// 初始化值为0. 用于统计容器中证书的个数
					int num = 0;
					if (hskfAppliction != null) {
						List<String> hskf_containerlist = hskfAppliction
								.HSKF_EnumContainer();
						UserCert userCert = new UserCert();
						if (hskf_containerlist != null) {
							List<CertInfo> certInfoList = new ArrayList<CertInfo>();
							for (int j = 0; j < hskf_containerlist.size(); j++) {
								String cId = hskf_containerlist.get(j);
								if (StringUtil.isEmpty(cId)) {
									// An empty container name stops the scan of this application's
									// remaining containers, whereas an empty application name
									// above only skips that application.
									break;
								}
								HSKF_Container hskfContainer = hskfAppliction
										.HSKF_OpenContainer(cId);
								if (hskfContainer != null) {
									// 读取证书
									byte[] byt = hskfContainer
											.HSKF_ExportCertificate(true);
									if (byt != null) {
										// 签名、加密证书
										num = num + 1;
										CertInfo certInfo = ASN1MethodsUtil
												.getInstance().analyzeCert(byt);
										// Each parsed certificate is tagged with the name of the
										// container it came from.
										certInfo.setCertId(cId);
										certInfoList.add(certInfo);
									}
									hskfContainer.HSKF_CloseContainer();
								}
							}

							userCert.setCertInfoList(certInfoList);
							userCert.setAppID(MKeyImpl.isMKeyappId);
							userCert.setUserID(uId);
						}
						hskfAppliction.HSKF_CloseApplication();
						// A `UserCert` is built for every opened application but added only when
						// `num` is positive.
						if (num > 0) {
							userCerts.add(userCert);
						}
					}
				}
				if (userCerts.size() > 0) {
					ResultCodeConstant rcc = ResultCodeConstant.SAR_OK;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					return userCerts;
				} else {
					ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					return null;
				}
			} else {
				ResultCodeConstant rcc = ResultCodeConstant.SAR_UNKNOWN_ERR;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
				return null;
			}
		}
	}

	/**
	 * Same certificate scan as `getAllUserList`, limited to the session user's application. A
	 * missing application, a failed open, an empty container list and a scan with no certificates
	 * all set SAR_CERT_NOT_EXIST.
	 */
	@Override
	public UserCert getUserList() {
		List<CertInfo> certInfoList = new ArrayList<CertInfo>();
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return null;
		} else {
			List<String> hskf_applist = MKeyImpl.hskf_device
					.HSKF_EnumApplication();
			if (hskf_applist == null
					|| !hskf_applist.contains(MKeyImpl.isMKeyuserId)) {
				// 应用不存在
				ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
				return null;
			}
			HSKF_Appliction hskfAppliction = MKeyImpl.hskf_device
					.HSKF_OpenApplication(MKeyImpl.isMKeyuserId);
			if (hskfAppliction == null) {
				// 应用不存在
				ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
				return null;
			}
			List<String> hskf_containerlist = hskfAppliction
					.HSKF_EnumContainer();
			if (hskf_containerlist != null) {
				if (hskf_containerlist.size() <= 0) {
					// 证书&容器不存在
					ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					hskfAppliction.HSKF_CloseApplication();
					return null;
				}
				// 初始化值为0. 用于统计容器中证书的个数
				int num = 0;
				for (int i = 0; i < hskf_containerlist.size(); i++) {
					String cId = hskf_containerlist.get(i);
					if (StringUtil.isEmpty(cId)) {
						break;
					}
					HSKF_Container hskfContainer = hskfAppliction
							.HSKF_OpenContainer(cId);
					if (hskfContainer != null) {
						// 读取证书
						byte[] byt = hskfContainer
								.HSKF_ExportCertificate(true);
						if (byt != null) {
							num = num + 1;
							CertInfo certInfo = ASN1MethodsUtil.getInstance()
									.analyzeCert(byt);
							LogHelper.e("---获取用户证书-->>",
									"1MKeyImpl_getUserList_--应用名-->>"
											+ MKeyImpl.isMKeyuserId
											+ "--容器名-->>" + cId);
							certInfo.setCertId(cId);
							certInfoList.add(certInfo);
						}
						hskfContainer.HSKF_CloseContainer();
					}
				}
				// The application is closed before the result is decided, so both outcomes leave
				// it closed.
				hskfAppliction.HSKF_CloseApplication();
				if (num > 0) {
					UserCert userCert = new UserCert();
					userCert.setCertInfoList(certInfoList);
					userCert.setAppID(MKeyImpl.isMKeyappId);
					userCert.setUserID(MKeyImpl.isMKeyuserId);
					ResultCodeConstant rcc;
					rcc = ResultCodeConstant.SAR_OK;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					return userCert;
				} else {
					// 证书&容器不存在
					ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					return null;
				}
			}
			// Reached only when the container list is null: the application is closed and null is
			// returned without writing `ProcessCode`, so `getLastError` shows the earlier state.
			hskfAppliction.HSKF_CloseApplication();
			return null;
		}
	}

	/**
	 * Steps run in a fixed order and each failure returns at once. The order is: network check,
	 * parameter check, storing the ids, device init, device list, connecting to the first listed
	 * device, hashing the app certificate, device auth, and the policy request. Every device
	 * failure is reported as SAR_UNKNOWN_ERR, with its raw code only logged.
	 */
	@Override
	public MKeyResultVo initialize(String appId, String userId, boolean isIV2) {
		// Cleared first so that any early return leaves the session uninitialized, even if an
		// earlier call had succeeded.
		MKeyImpl.isMKeyInit = false;// 初始化值,标识未初始化
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			ResultCodeConstant rcc = ResultCodeConstant.NETWORKEXCEPTION;
			return BaseUtile.setProcessCode(rcc.getResultCode(),
					rcc.getResultDesc());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appID", appId);
		map.put("userID", userId);
		MKeyResultVo mrv = StringUtil.checkSOFParams(map);
		LogHelper.d("--------参数校验结果------>>",
				"1MKeyImpl_initialize_" + mrv.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != mrv.getResultCode()) {
			LogHelper.e("--------参数校验结果------>>", "1MKeyImpl_initialize_"
					+ appId + "|" + userId + "|" + mrv.toString());
			return BaseUtile.setProcessCode(mrv.getResultCode(),
					mrv.getResultDesc());
		}

		LogHelper.d(TAG, "2MKeyImpl_initialize_initialize 参数校验结束");
		// The ids are stored before the device steps, so a later failure leaves them set while the
		// flag stays false.
		MKeyImpl.isMKeyappId = appId;
		MKeyImpl.isMKeyuserId = userId;
		LogHelper.d(TAG, "3MKeyImpl_initialize_initialize 初始化设备");
		// 初始化
		int ret = initDevice(isIV2, appId);
		if (0 != ret) {
			LogHelper.e("--------设备初始化失败------>>", "4MKeyImpl_initialize_" + ret);
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}
		LogHelper.d(TAG, "5MKeyImpl_initialize_initialize 初始化设备结束");
		// 设备枚举
		List<String> devList = MKeyImpl.hskf_device.HSKF_EnumDev(true);
		if (null == devList) {
			LogHelper.e("--------设备枚举失败------>>", "6MKeyImpl_initialize_" + ret);
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}
		// 设备连接
		HSKF_ResCode resCode = MKeyImpl.hskf_device
				.HSKF_ConnectDev(devList.get(0));
		ret = resCode.getResultCode();
		if (0 != ret) {
			LogHelper.e("--------设备连接失败------>>", "7MKeyImpl_initialize_" + ret);
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}
		String cert = CertUtil.getCert(mContext);
		// 获取摘要
		HSKF_Digest digest = MKeyImpl.hskf_device.HSKF_DigestInit(
				HSKF_Constant.SGD_SM3, null, null);
		if (null == digest || null == cert) {
			LogHelper.e("--------摘要初始化失败------>>", "8MKeyImpl_initialize_" + ret);
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}
		// Hashes the certificate string's bytes in the platform default charset. The digest is
		// closed on both the failure path and the success path.
		byte[] encByte = digest.HSKF_Digest(cert.getBytes());
		if (null == encByte) {
			LogHelper.e("--------应用证书摘要失败------>>", "9MKeyImpl_initialize_" + ret);
			digest.SKF_CloseDigest();
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}
		digest.SKF_CloseDigest();
		// Device authentication uses the fixed `HSKF_Constant.DEVAUTHINFO` value and must succeed
		// before the server is contacted.
		ret = MKeyImpl.hskf_device.HSKF_DevAuth(HSKF_Constant.DEVAUTHINFO)
				.getResultCode();
		if (0 != ret) {
			LogHelper.e("--------设备认证失败------>>", "10MKeyImpl_initialize_" + ret);
			return BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode(),
					ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		}		
		// 获取策略
		NetResultVo rv = this.externalITFService.securityPolicySyn(
				MKeyImpl.isMKeyappId, MKeyImpl.isMKeyuserId,
				FileUtile.getCipherEquipmentId(mContext), new SystemInfoUtil(mContext).getIMEI(), new String(Base64.encode(encByte,Base64.NO_WRAP)));
		MKeyResultVo mrs = NetResultConstant.transferSOFResultVo(rv);
		if (ResultCodeConstant.SAR_OK.getResultCode() == mrs.getResultCode()) {
			// A successful response must carry a PIN count; if it is missing or empty, the result
			// is SAR_IN_DATA_ERR and the flag stays false.
			if ((rv.getPinNum() == null) || "".equals(rv.getPinNum())) {
				return BaseUtile.setProcessCode(
						ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode(),
						ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
			} else {
				// `Integer.valueOf` throws `NumberFormatException` on a non-numeric count. A value
				// such as "5" sets both admin and user retry counts to 5, while "0" leaves the
				// existing counts.
				int i = Integer.valueOf(rv.getPinNum());
				if (i != 0) {// 判断重试次数是否为0
					ParamConstant.szAdminPinRetryCount = i;
					ParamConstant.szUserPinRetryCount = i;
				}
			}
			// Reached only on SAR_OK with a usable PIN count. The session is marked initialized,
			// and the cipher equipment id returned by the server is saved for the next request.
			initSuccess();
            FileUtile.setCipherEquipmentId(mContext, rv.getCipherEquipmentId());
		}
		// A non-OK server result is returned with its mapped code and description, and the flag
		// stays false.
		return BaseUtile.setProcessCode(mrs.getResultCode(),
				mrs.getResultDesc());
	}

	/**
	 * The only place that sets `isMKeyInit` to true.
	 */
	protected void initSuccess() {
		MKeyImpl.isMKeyInit = true;
	}

	/**
	 * Returns the device's result code, which callers treat as success only when it is 0. Also
	 * records `isIv2` in the static field before the call that reads it.
	 */
	protected int initDevice(boolean isIv2, String appId) {
		LogHelper.d(TAG, "1MKeyImpl_initDevice_initDevice start");
		MKeyImpl.isMKeyIV2 = isIv2;
		LogHelper.d(TAG, "2MKeyImpl_initDevice_isMKeyIV2 = " + MKeyImpl.isMKeyIV2);
		// 初始化注册
		String url = ConstantPartOfConfig.base_url;
		LogHelper.d(TAG, "3MKeyImpl_initDevice_HSKF_InitDevice 设备初始化，服务器地址：" + url);
		HSKF_ResCode ret = MKeyImpl.hskf_device.HSKF_InitDevice(
				this.mContext, url, (isMKeyIV2 ? 1 : 0), appId);
		return ret.getResultCode();
	}

	/**
	 * Checks both PINs with `checkSOFParams` before the init check, so bad PINs are reported even
	 * on an uninitialized session. It then changes the user-type PIN of the session application. A
	 * missing application gives SAR_CERT_NOT_EXIST, and a failed open gives SAR_NOT_INITIALIZE.
	 */
	@Override
	public boolean modifyPIN(String oldPIN, String newPIN) {
		boolean ret = false;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("oldPin", oldPIN);
		map.put("newPin", newPIN);
		MKeyResultVo mrv = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != mrv.getResultCode()) {
			LogHelper.e("--------参数校验结果------>>", "1MKeyImpl_modifyPIN_"
					+ mrv.toString());
			ProcessCode.resultCode = mrv.getResultCode();
			ProcessCode.resultDesc = mrv.getResultDesc();
			return ret;
		}
		if (MKeyImpl.isMKeyInit) {
			List<String> applist = MKeyImpl.hskf_device.HSKF_EnumApplication();
			if (applist != null && applist.contains(MKeyImpl.isMKeyuserId)) {
				hskf_appliction = MKeyImpl.hskf_device
						.HSKF_OpenApplication(MKeyImpl.isMKeyuserId);
				if (hskf_appliction != null) {
					HSKF_ResCode skfr = hskf_appliction.HSKF_ChangePIN(
							HSKF_Constant.USER_TYPE, oldPIN, newPIN);
					if (skfr.getResultCode() == ResultCodeConstant.SAR_OK
							.getResultCode()) {
						ret = true;
					} else {
						ret = false;
					}
					// The device code goes through `SoResultConstant`, so `ProcessCode` holds the
					// mapped code on both success and failure.
					mrv = SoResultConstant.transferSOFResultVo(skfr
							.getResultCode()); // 进行返回码转换
					ProcessCode.resultCode = mrv.getResultCode();
					ProcessCode.resultDesc = mrv.getResultDesc();
				} else {
					ret = false;
					ResultCodeConstant rcc;
					rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
				}

			} else {
				ret = false;
				ResultCodeConstant rcc;
				rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
			}

		} else {
			ret = false;
			ResultCodeConstant rcc;
			rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
		}
		return ret;
	}

	/**
	 * Unblocks the session application's PIN by passing `HSKF_Constant.szAdminPin` and null. A
	 * device failure becomes SAR_UNKNOWN_ERR, with the raw code only logged. A missing application
	 * or a failed open gives SAR_CERT_NOT_EXIST.
	 */
	@Override
	public boolean unlockPIN() {
		boolean ret = false;
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return ret;
		} else {
			List<String> applelist = MKeyImpl.hskf_device
					.HSKF_EnumApplication();
			if (applelist == null || !applelist.contains(MKeyImpl.isMKeyuserId)) {
				ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
				return ret;
			}
			hskf_appliction = MKeyImpl.hskf_device
					.HSKF_OpenApplication(MKeyImpl.isMKeyuserId);
			if (hskf_appliction != null) {
				HSKF_ResCode rc = hskf_appliction.HSKF_UnblockPIN(
						HSKF_Constant.szAdminPin, null);
				if (rc.getResultCode() != ResultCodeConstant.SAR_OK
						.getResultCode()) {
					ResultCodeConstant rcc = ResultCodeConstant.SAR_UNKNOWN_ERR;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					ret = false;
					LogHelper.e("unlockPIN", "1HSKF_UnblockPIN返回码:"
							+ rc.getResultCode());
				} else {
					ResultCodeConstant rcc;
					rcc = ResultCodeConstant.SAR_OK;
					ProcessCode.resultCode = rcc.getResultCode();
					ProcessCode.resultDesc = rcc.getResultDesc();
					ret = true;
				}

			} else {
				ResultCodeConstant rcc = ResultCodeConstant.SAR_CERT_NOT_EXIST;
				ProcessCode.resultCode = rcc.getResultCode();
				ProcessCode.resultDesc = rcc.getResultDesc();
			}
		}
		return ret;
	}

	/**
	 * The algorithm and key length check runs before the init check and returns null without
	 * updating `ProcessCode`. The later checks do write it. `caFlag`, `isDouble`, `containerId`
	 * and `extInfo` are passed on without checks here.
	 */
	@Override
	public CertOperWithPin getCertOperInstance(String userScene, String algorithm,
			String caFlag, int algKeyLen, boolean isDouble,
			String containerId, String extInfo) {
		if (!BaseUtile.checkCertOperParams(algorithm, algKeyLen)) {
			LogHelper.e("MKey", "1getCertOperInstance数据错误"+ algorithm+"|"+ algKeyLen);
			return null;
		}
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(rcc.getResultCode(), rcc.getResultDesc());
			return null;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			// The first argument is the user scene. The factories below receive it alongside the
			// session's own app id and user id.
			map.put("userScene", userScene);
			map.put("algorithm", algorithm);
			map.put("algKeyLen", algKeyLen);
			MKeyResultVo mrv = StringUtil.checkSOFParams(map);
			if (ResultCodeConstant.SAR_OK.getResultCode() != mrv
					.getResultCode()) {
				LogHelper.e("--------参数校验结果------>>",
						"1MKeyImpl_getCertOperInstance_" + mrv.toString() + "|"
								+ userScene + "|" + algorithm + "|" + algKeyLen);
				BaseUtile.setProcessCode(mrv.getResultCode(),
						mrv.getResultDesc());
				return null;
			}
			// Each call builds a new operation object bound to the shared device and the session
			// ids current at this moment.
			CertOperWithPinImpl certOper = new CertOperWithPinImpl(mContext,
					MKeyImpl.hskf_device, MKeyImpl.isMKeyappId,
					MKeyImpl.isMKeyuserId, userScene, algorithm, caFlag, algKeyLen, isDouble,
					containerId, extInfo);
			return certOper;
		}
	}

	/**
	 * Same check pattern as the other factories; the result gets the context, the device and both
	 * session ids.
	 */
	@Override
	public AsymmetricWithPin getAsymmetricInstance(String userScene,
			String algorithm) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(rcc.getResultCode(), rcc.getResultDesc());
			return null;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userScene", userScene);
			map.put("algorithm", algorithm);
			MKeyResultVo mrv = StringUtil.checkSOFParams(map);
			if (ResultCodeConstant.SAR_OK.getResultCode() != mrv
					.getResultCode()) {
				LogHelper.e("--------参数校验结果------>>",
						"1MKeyImpl_getAsymmetricInstance_" + mrv.getResultDesc());
				BaseUtile.setProcessCode(mrv.getResultCode(),
						mrv.getResultDesc());
				return null;
			}
			AsymmetricWithPinImpl asymIml = new AsymmetricWithPinImpl(mContext,
					MKeyImpl.hskf_device, MKeyImpl.isMKeyappId,
					MKeyImpl.isMKeyuserId, userScene, algorithm);
			return asymIml;
		}
	}

	/**
	 * Unlike the asymmetric and signature factories, the PKCS7 object receives no context and no
	 * app id, only the device and the session user id.
	 */
	@Override
	public PKCS7WithPin getPKCS7Instance(String userScene, String algorithm) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(rcc.getResultCode(), rcc.getResultDesc());
			return null;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userScene", userScene);
			map.put("algorithm", algorithm);
			MKeyResultVo mrv = StringUtil.checkSOFParams(map);
			if (ResultCodeConstant.SAR_OK.getResultCode() != mrv
					.getResultCode()) {
				LogHelper.e("--------参数校验结果------>>",
						"1MKeyImpl_getPKCS7Instance_" + mrv.toString() + "|"
								+ userScene + "|" + algorithm);
				BaseUtile.setProcessCode(mrv.getResultCode(),
						mrv.getResultDesc());
				return null;
			}
			PKCS7WithPinImpl pk7Iml = new PKCS7WithPinImpl(
					MKeyImpl.hskf_device, MKeyImpl.isMKeyuserId, userScene,
					algorithm);
			return pk7Iml;
		}
	}

	/**
	 * The generic parameter check runs first, then the algorithm pairing check. A failed pairing
	 * returns null without updating `ProcessCode`.
	 */
	@Override
	public SignatureWithPin getSignatureInstance(String userScene,
			String algorithm, String signAlg) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			ProcessCode.resultCode = rcc.getResultCode();
			ProcessCode.resultDesc = rcc.getResultDesc();
			return null;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userScene", userScene);
			map.put("algorithm", algorithm);
			map.put("signalg", signAlg);
			MKeyResultVo mrv = StringUtil.checkSOFParams(map);
			if (ResultCodeConstant.SAR_OK.getResultCode() != mrv
					.getResultCode()) {
				LogHelper.e("--------参数校验结果------>>",
						"1MKeyImpl_getSignatureInstance_" + mrv.toString()
								+ "|" + userScene + "|" + algorithm + "|"
								+ signAlg);
				BaseUtile.setProcessCode(mrv.getResultCode(),
						mrv.getResultDesc());
				return null;
			}
			if (!BaseUtile.checkSignatureParams(algorithm, signAlg)) {
				LogHelper.e("MKey", "1checkSignatureParams数据错误"+ algorithm+"|"+signAlg);
				return null;
			}
			SignatureWithPinImpl signIml = new SignatureWithPinImpl(mContext,
					MKeyImpl.hskf_device, MKeyImpl.isMKeyappId,
					MKeyImpl.isMKeyuserId, userScene, algorithm, signAlg);
			return signIml;
		}
	}

	/**
	 * Like the PKCS7 factory, the symmetric object gets only the device and the session user id,
	 * not the context or app id.
	 */
	@Override
	public SymmetricWithPin getSymmetricInstance(String userScene,
			String algorithm, String symAlg) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant rcc = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(rcc.getResultCode(), rcc.getResultDesc());
			return null;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userScene", userScene);
			map.put("algorithm", algorithm);
			map.put("symAlg", symAlg);
			MKeyResultVo mrv = StringUtil.checkSOFParams(map);
			if (ResultCodeConstant.SAR_OK.getResultCode() != mrv
					.getResultCode()) {
				LogHelper.e("--------参数校验结果------>>",
						"1MKeyImpl_getSymmetricInstance_" + mrv.toString()
								+ "|" + userScene + "|" + algorithm + "|"
								+ symAlg);
				BaseUtile.setProcessCode(mrv.getResultCode(),
						mrv.getResultDesc());
				return null;
			}
			SymmetricWithPinImpl symIml = new SymmetricWithPinImpl(
					MKeyImpl.hskf_device, MKeyImpl.isMKeyuserId, userScene,
					algorithm, symAlg);
			return symIml;
		}
	}

	/**
	 * Works without checking `isMKeyInit`. The output is returned whatever the mapped code is, so
	 * callers read `getLastError` to tell success from failure.
	 */
	@Override
	public String encMsg(byte[] msg) {
		NetResultVo rv = DeviceKeyOperationUtil.encryption(mContext, msg);
		MKeyResultVo mrs = NetResultConstant.transferSOFResultVo(rv);
		ProcessCode.resultCode = mrs.getResultCode();
		ProcessCode.resultDesc = mrs.getResultDesc();
		return rv.getStringOut();
	}

	/**
	 * Mirrors `encMsg`: the helper's result code goes to `ProcessCode`, and the byte output is
	 * returned unconditionally.
	 */
	@Override
	public byte[] decMsg(String sData) {
		NetResultVo rv = DeviceKeyOperationUtil.decrypt123(mContext, sData);
		MKeyResultVo mrs = NetResultConstant.transferSOFResultVo(rv);
		ProcessCode.resultCode = mrs.getResultCode();
		ProcessCode.resultDesc = mrs.getResultDesc();
		return rv.getByteOut();
	}

	/**
	 * Copies the static result code as it stands and replaces a null description with a fixed
	 * success text.
	 */
	@Override
	public MKeyResultVo getLastError() {
		MKeyResultVo mrv = new MKeyResultVo();
		mrv.setResultCode(ProcessCode.resultCode);
		if (ProcessCode.resultDesc == null) {
			mrv.setResultDesc("成功");
		} else {
			mrv.setResultDesc(ProcessCode.resultDesc);
		}
		return mrv;
	}

	/**
	 * Returns the SDK version string from configuration.
	 */
	@Override
	public String getVersion() {
		return ConstantPartOfConfig.sdk_version;
	}
	
	/**
	 * 返回：0 应用名称可用
	 * 		否则：失败
	 */
	@Override
	public MKeyResultVo enumApplication(boolean isIV2, String appId, String userId) {
		// Runs device initialization without needing `isMKeyInit` and never writes `ProcessCode`.
		// A failed init returns its own code with the mapped description. Otherwise, for
		// applications ["u1", "u2"], user id "u2" gives -1 and "u3" gives 0; a null list also
		// gives 0.
		MKeyResultVo mkr = new MKeyResultVo();
		// 设备初始化
		int ret = initDevice(isIV2, appId);
		if (0 != ret) {
			LogHelper.e("--------设备初始化失败------>>", "4MKeyImpl_initialize_" + ret);
			mkr.setResultCode(ret);
			mkr.setResultDesc(SoResultConstant.transferSOFResultVo(ret).getResultDesc());
			
			return mkr;
		}
		List<String> applist = MKeyImpl.hskf_device.HSKF_EnumApplication();
		if (applist == null) {//没有应用
			mkr.setResultCode(0);
			mkr.setResultDesc(SoResultConstant.transferSOFResultVo(0).getResultDesc());
			return mkr;			
		}
		if (applist.contains(userId)) {//存在用户ID
			mkr.setResultCode(-1);
			mkr.setResultDesc("存在该应用");
		}
		else {
			mkr.setResultCode(0);
			mkr.setResultDesc(SoResultConstant.transferSOFResultVo(0).getResultDesc());
		}
		return mkr;
	}

}
