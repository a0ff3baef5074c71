/*
 * Sends scan-code requests to a server as JSON POSTs and turns each reply into a BisCallback
 * result. Every request method serializes its request object with a new Gson, tags the call with
 * the caller's cancel tag, and parses the string body with JsonUtils into a response class. If the
 * parse gives null, the callback gets onError(false, -1, ...). A result code of 0 gives onSuccess,
 * and any other code goes through handleExpiredSession before onError. All calls, including
 * cancelAllRequest and cancelRequest, go through the one OkHttpClient fetched in the constructor.
 */
package com.ixsanix.scan.model;

import com.google.gson.Gson;
import com.ixsanix.http.SmartNet;
import com.ixsanix.http.model.Response;
import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.callback.NetCallback;
import com.ixsanix.jshlht.entity.request.CaShareBase;
import com.ixsanix.jshlht.entity.request.CaShareDecryptReqInfo;
import com.ixsanix.jshlht.entity.request.CaShareHisReqInfo;
import com.ixsanix.jshlht.entity.request.CaSharePushDecryptReqInfo;
import com.ixsanix.jshlht.entity.request.CaSharePushRevokeSealSignatureReqInfo;
import com.ixsanix.jshlht.entity.request.CaShareSealSignatureReqInfo;
import com.ixsanix.jshlht.entity.request.PushSignatureCertReqInfo;
import com.ixsanix.jshlht.entity.request.QrCodeDecodeRequest;
import com.ixsanix.jshlht.entity.request.QrMsgSignatureValueReqInfo;
import com.ixsanix.jshlht.entity.request.ScanEncryptReqInfo;
import com.ixsanix.jshlht.entity.request.ScanPushSignatureReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CaShareSignatureCertSnResp;
import com.ixsanix.jshlht.entity.response.CaShareSignatureInfoResp;
import com.ixsanix.jshlht.entity.response.DecryptInfoResp;
import com.ixsanix.jshlht.entity.response.QrCodeInfoResp;
import com.ixsanix.jshlht.entity.response.SignatureMsgResp;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.HttpHelper;
import com.ixsanix.mvp.mvp.model.BaseModel;
import com.ixsanix.utils.utilcode.util.JsonUtils;

import okhttp3.OkHttpClient;

public class ScanCodeModel extends BaseModel {
	/**
	 * Shared by every request and by both cancel methods, so cancelling by tag or cancelling all
	 * acts on requests sent through this same client.
	 */
	private final OkHttpClient client;

	public ScanCodeModel() {
		// Fetched once per model instance; requests and cancellations use this instance rather
		// than fetching the client again.
		client = HttpHelper.getInstance().getClient();
	}

	/**
	 * 结果码 1104/1105/1121 表示会话失效, 此时清除 Token
	 */
	private static boolean handleExpiredSession(BaseResp baseResp) {
		// Only non-zero codes reach this method, because every caller handles code 0 first. For
		// example, code 1105 gives true and clears the token, while code 1200 gives false and
		// leaves the token in place.
		boolean handled = 1104 == baseResp.getResultCode() || 1105 == baseResp.getResultCode() || 1121 == baseResp.getResultCode();
		if (handled) {
			AppSettings.getInstance().clearToken();
			// Both the stored token in AppSettings and the one held by App are cleared, so neither
			// still carries the expired session.
			App.setAuthToken(null);
		}
		// The result becomes the first argument of onError, which lets callers tell a session
		// expiry from an ordinary server error with the same callback.
		return handled;
	}

	/**
	 * Decodes scanned QR content on the server and, on code 0, hands the callback only the data
	 * part of QrCodeInfoResp, not the whole response.
	 */
	public void decodeQrCode(QrCodeDecodeRequest request, String cancelTag, final BisCallback callback) {
		// The request body is the Gson JSON of the request object, and the cancel tag lets a later
		// cancelRequest(cancelTag) abort this call.
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/decodeQrCode")
				.client(client)
				.upJson(new Gson().toJson(request))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					// Runs only on the success path of NetCallback, which was built with the same
					// BisCallback, so server-level errors are handled here while other failures
					// stay with NetCallback.
					@Override
					public void onSuccess(Response<String> response) {
						// A null result means the body could not be turned into QrCodeInfoResp.
						// This is reported as -1 with false, since no session handling applies.
						QrCodeInfoResp qrCodeInfoResp = JsonUtils.fromJson(response.body(), QrCodeInfoResp.class);
						if (qrCodeInfoResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							// Code 0 is the only success value; every other code, including the
							// expiry codes, ends in onError.
							if (qrCodeInfoResp.getResultCode() == 0) {
								callback.onSuccess(qrCodeInfoResp.getData());
							} else {
								boolean handled = handleExpiredSession(qrCodeInfoResp);
								callback.onError(handled, qrCodeInfoResp.getResultCode(), qrCodeInfoResp.getResultMessage());
							}
						}
					}
				});
	}

	@Override
	public void cancelAllRequest() {
		try {
			// Any exception from cancelling is swallowed, so callers can cancel at any point, for
			// example when leaving a screen, without handling errors.
			SmartNet.cancelAll(client);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	public void cancelRequest(String cancelTag) {
		try {
			// Cancels only the requests sent through this client with exactly this tag; requests
			// made with other tags keep running.
			SmartNet.cancelTag(client, cancelTag);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Posts the decrypt user info and passes the whole BaseResp to onSuccess on code 0, since the
	 * reply carries no data field that is read here.
	 */
	public void pushDecryptUserInfo(CaShareDecryptReqInfo reqInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushDecUserInfo")
				.client(client)
				.upJson(new Gson().toJson(reqInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						// Parsed as plain BaseResp because only the result code and message are
						// checked.
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Uploads data that has already been decrypted. It has the same reply handling as
	 * pushDecryptUserInfo, and the callback receives the whole BaseResp.
	 */
	public void pushDecryptedData(CaSharePushDecryptReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushDecryptedData")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Sends the encryption certificate chosen for a scan and reports success with the raw
	 * BaseResp.
	 */
	public void pushEncryptionCert(ScanEncryptReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushEncryptionCert")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Posts a message signature value. Any non-zero code is passed through with the server's
	 * message, after the token is cleared for expiry codes.
	 */
	public void pushMessageSignatureValue(QrMsgSignatureValueReqInfo reqInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushMessageSignatureValue")
				.client(client)
				.upJson(new Gson().toJson(reqInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Asks the server to revoke a seal signature, and on code 0 gives the callback the whole
	 * BaseResp.
	 */
	public void pushRevokeSealSignature(CaSharePushRevokeSealSignatureReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushRevokeSealSignature")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Pushes a signature for the scanned task and uses the common BaseResp handling.
	 */
	public void pushSignature(ScanPushSignatureReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushSignature")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Parses the reply as CaShareSignatureInfoResp but passes the whole object, not getData(), to
	 * onSuccess. getSealSignOriginalText parses the same type yet passes only its data, so callers
	 * must expect different types.
	 */
	public void pushSealSignature(CaShareSealSignatureReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushSealSignature")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						// The variable is named baseResp, but its type is
						// CaShareSignatureInfoResp, which handleExpiredSession accepts as a
						// BaseResp.
						CaShareSignatureInfoResp baseResp = JsonUtils.fromJson(response.body(), CaShareSignatureInfoResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Sends the certificate the user selected, and on success the callback gets the plain
	 * BaseResp.
	 */
	public void pushSelectedCert(PushSignatureCertReqInfo requestInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/pushSelectedCert")
				.client(client)
				.upJson(new Gson().toJson(requestInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Fetches the target data for decryption. On code 0 only DecryptInfoResp.getData() goes to the
	 * callback, and a null data field is passed on unchanged.
	 */
	public void getDecTargetData(CaShareBase baseRequest, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/getDecTargetData")
				.client(client)
				.upJson(new Gson().toJson(baseRequest))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						// A parse that gives null is reported as -1 before any code is read, so
						// getResultCode is never called on null.
						DecryptInfoResp baseResp = JsonUtils.fromJson(response.body(), DecryptInfoResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp.getData());
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Queries the message signature for the task in baseRequest and returns only the data of
	 * SignatureMsgResp.
	 */
	public void queryMessageSignature(CaShareBase baseRequest, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/queryMessageSignature")
				.client(client)
				.upJson(new Gson().toJson(baseRequest))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						// The same CaShareBase request type feeds four query methods; only the
						// endpoint and the response class differ.
						SignatureMsgResp baseResp = JsonUtils.fromJson(response.body(), SignatureMsgResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp.getData());
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Gets the original text to be seal-signed and returns only the data part of
	 * CaShareSignatureInfoResp.
	 */
	public void getSealSignOriginalText(CaShareBase baseRequest, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/getSealSignOriginalText")
				.client(client)
				.upJson(new Gson().toJson(baseRequest))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						CaShareSignatureInfoResp baseResp = JsonUtils.fromJson(response.body(), CaShareSignatureInfoResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp.getData());
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Looks up the latest signature certificate serial number and passes only getData() of
	 * CaShareSignatureCertSnResp to the callback.
	 */
	public void queryLatestSignatureCertSn(CaShareBase baseRequest, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/queryLatestSignatureCertSn")
				.client(client)
				.upJson(new Gson().toJson(baseRequest))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						// If the data field is absent but the code is 0, onSuccess still runs,
						// with null.
						CaShareSignatureCertSnResp baseResp = JsonUtils.fromJson(response.body(), CaShareSignatureCertSnResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								callback.onSuccess(baseResp.getData());
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}

	/**
	 * Uploads a scan history record. A result of code 0 goes to onSuccess as the whole BaseResp,
	 * and expiry codes clear the token like every other request here.
	 */
	public void uploadScanRecord(CaShareHisReqInfo reqInfo, String cancelTag, final BisCallback callback) {
		SmartNet.<String>post("https://set.example:11087/cebpub/scanCode/uploadScanRecord")
				.client(client)
				.upJson(new Gson().toJson(reqInfo))
				.tag(cancelTag)
				.execute(new NetCallback(callback) {

					@Override
					public void onSuccess(Response<String> response) {
						BaseResp baseResp = JsonUtils.fromJson(response.body(), BaseResp.class);
						if (baseResp == null) {
							callback.onError(false, -1, "数据异常");
						} else {
							if (baseResp.getResultCode() == 0) {
								// Success carries no payload beyond the response itself, so
								// callers can only read its code and message.
								callback.onSuccess(baseResp);
							} else {
								boolean handled = handleExpiredSession(baseResp);
								callback.onError(handled, baseResp.getResultCode(), baseResp.getResultMessage());
							}
						}
					}
				});
	}
}
