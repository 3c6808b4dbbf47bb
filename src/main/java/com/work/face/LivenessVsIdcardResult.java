package com.work.face;

/**
 * Outcome of comparing the live face with the ID card photo on record: the similarity score
 * (0-100), the risk level (0 none, 1 or 2 a risk was seen), the verification status, and the
 * result object as JSON, which also carries the captured face as "dec_image" (Base64).
 */
public class LivenessVsIdcardResult {

    private final float score;
    private final int riskLevel;
    private final int verifyStatus;
    private final String jsonRes;

    public LivenessVsIdcardResult(float score, int riskLevel, int verifyStatus, String jsonRes) {
        this.score = score;
        this.riskLevel = riskLevel;
        this.verifyStatus = verifyStatus;
        this.jsonRes = jsonRes;
    }

    public float getScore() {
        return score;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
