/*
 * Estimates a 2-D position from three known points and their distances, and turns BLE signal
 * strength into distance. calculate builds a local frame at point A and solves for the position in
 * it. The averaging helpers take the mean of a list's most recent entries. The getDistance
 * variants map RSSI and transmit power to a distance through different curves, returning -1 for
 * unusable input.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import java.util.List;

public class TLCalculate {

	/**
	 * Arrays are treated as 2-D. For example, with A=(0,0), B=(4,0), C=(0,4) and all three
	 * distances equal to the square root of 8, alpha=2 and beta=2, giving (2,2). If A and B
	 * coincide, or the three points are collinear, a divisor becomes zero and the result is NaN or
	 * infinite.
	 */
	public static double[] calculate(int[] pos_a, int[] pos_b, int[] pos_c, double dist_1, double dist_2, double dist_3) {

		// 직선 AB에 대한 단위벡터
		double[] ab = new double[2];
		double distAB = 0;
		for (int i = 0; i < pos_a.length; i++) {
			distAB += Math.pow((double) pos_b[i] - pos_a[i], 2);
		}
		distAB = Math.sqrt(distAB);

		for (int i = 0; i < pos_a.length; i++) {
			ab[i] = ((double) pos_b[i] - pos_a[i]) / distAB;
		}

		// A에서 C로 향하는 AC벡터
		double[] ac = new double[2];
		for (int i = 0; i < pos_c.length; i++) {
			ac[i] = (double) pos_c[i] - pos_a[i];
		}

		double c_ab = 0; // ac벡터와 ab벡터의 내적
		for (int i = 0; i < 2; i++) {
			c_ab += ab[i] * ac[i];
		}

		// cd is the part of AC perpendicular to AB, normalised, so ab and cd form an orthonormal
		// frame at A.
		double[] cd = new double[2]; // 직선 cd의 단위벡터
		double distCD = 0;
		for (int i = 0; i < pos_c.length; i++) {
			distCD += Math.pow((double) pos_c[i] - pos_a[i] - ab[i] * c_ab, 2);
		}
		distCD = Math.sqrt(distCD);

		for(int i = 0; i < pos_c.length; i++) {
			cd[i] = ((double)pos_c[i] - pos_a[i] - ab[i] * c_ab) / distCD;
		}

		// ac벡터와 cd벡터의 내적
		double distAD = 0;
		for(int i = 0; i < 2; i++) {
			distAD += cd[i] * ac[i];
		}


		//alpha, beta 는 원과 직선의 교점의 각각의 백터에 해당하는 값
		double alpha = (Math.pow(dist_1, 2) - Math.pow(dist_2, 2) + Math.pow(distAB, 2)) / (distAB * 2);
		double beta = (Math.pow(dist_1, 2) - Math.pow(dist_3, 2) + Math.pow(c_ab, 2) + Math.pow(distAD, 2)) / (distAD * 2) - c_ab / distAD * alpha;

		double[] pos = new double[2];
		for(int i = 0; i < pos.length; i++) {
			pos[i] = pos_a[i] + ab[i] * alpha + cd[i] * beta;
		}

		return pos;
	}

	/**
	 * Averages the last i entries. An i larger than the list size throws, and i=0 returns NaN.
	 */
	public static double getAverage(List<Double> list, int i) {

		double rssi = 0.0;

		int size = list.size();
		for (int j = 1; j < i + 1; j++) {
			rssi += (double) list.get(size - j);
		}

		return rssi / (double) i;
	}

	// 평균값 계산
	public static int getrssimean(List<Integer> list, int i) {

		int rssi = 0;

		int size = list.size();
		for (int j = 1; j < i + 1; j++) {
			rssi += list.get(size - j);
		}

		return rssi / i;
	}

	public static double getDistance(int rssi, int txPower) {

		if (rssi == 0) {
			return -1.0;
		}

		// Both inputs are usually negative dBm. For example, rssi -59 with txPower -59 gives ratio
		// 1, which takes the curve branch and returns about 1.01.
		double ratio = rssi * 1.0 / txPower;

		if (ratio < 1.0) {
			return Math.pow(ratio, 10.0);
		} else {
			double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
			return accuracy;
		}

	}
	
	/**
	 * Parameter order here is (rssi, txPower), while getDistance2 and getDistance3 take txPower
	 * first.
	 */
	public static double getDistance1(double rssi, double txPower) {

		return calculateRfCurve(txPower, rssi);

	}

	public static double getDistance2(double txPower, double rssi) {

		if (rssi >= 0) {
			return -1.0;
		}

		if (txPower == 0) {
			return -1.0;
		}

		double ratio = rssi * 1.0 / txPower;

		if (ratio < 1.0) {
			return Math.pow(ratio, 10.0);
		} else {
			return calculateAntennaCurve(ratio);
		}

	}

	public static double getDistance3(double txPower, double rssi) {

		if (rssi >= 0) {
			return -1.0;
		}

		if (txPower == 0) {
			return -1.0;
		}

		double ratio = (-60 - rssi) / (-60 - txPower);

		if (ratio < 1.0) {
			return calculateRfCurve(txPower, rssi);
		} else {
			return calculateAntennaCurve(txPower, rssi);
		}

	}

	private static double calculateRfCurve(double txPower, double rssi) {

		double powerDiff = txPower - rssi;

		// A path-loss model: txPower -59 with rssi -75 gives a difference of 16, so the distance
		// is 10 to the power of 1, which is 10.
		double distance = Math.pow(10.0, powerDiff / (10 * 1.6));

		return distance;
	}

	private static double calculateAntennaCurve(double ratio) {

		double distance = (0.6) * Math.pow(ratio, 6.9) + 0.5;

		return distance;
	}

	private static double calculateAntennaCurve(double txPower, double rssi) {

		double minxPowerDiff = rssi - txPower;

		// Equals 1 when rssi equals txPower and rises toward 5 as rssi falls below it.
		double distance = (-4) * Math.pow(10.0, minxPowerDiff / (10 * 2.5)) + 5;

		return distance;
	}

}
