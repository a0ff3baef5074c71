package com.renlelio.mshield.hskf.interfaces;

import com.renlelio.mshield.hskf.entity.HSKF_ApplictionRes;
import com.renlelio.mshield.hskf.entity.HSKF_GetPINInfo;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.entity.HSKF_UnblockPIN;

import java.util.List;

/**
 * An open application of the device: its PINs (UserType 0 administrator, otherwise user) and
 * its containers. Container lookups return null on failure.
 */
public interface HSKF_Appliction {

    HSKF_ApplictionRes HSKF_VerifyPIN(int UserType, String PIN);

    HSKF_ApplictionRes HSKF_ChangePIN(int UserType, String pOldPIN, String pNewPIN);

    HSKF_GetPINInfo HSKF_GetPINInfo(int UserType);

    HSKF_UnblockPIN HSKF_UnblockPIN(String password, String NewUserPIN);

    HSKF_ApplictionRes HSKF_ResetPIN(String NewPin);

    HSKF_ResCode HSKF_ClearSecureState();

    HSKF_ResCode HSKF_CloseApplication();

    HSKF_Container HSKF_CreateContainer(String ContainerName);

    HSKF_Container HSKF_OpenContainer(String ContainerName);

    HSKF_ResCode HSKF_DeleteContainer(String ContainerName);

    List<String> HSKF_EnumContainer();
}
