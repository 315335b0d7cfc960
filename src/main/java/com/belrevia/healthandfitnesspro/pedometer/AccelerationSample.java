/*
 * Holds one timestamped three-axis acceleration reading and, computed once at construction, its
 * vector magnitude less 0.25; changing an axis field later does not update netAcceleration.
 */
package com.belrevia.healthandfitnesspro.pedometer;

class AccelerationSample {

	protected long timestamp;
	protected double accelX, accelY, accelZ;
	protected double netAcceleration;

	protected AccelerationSample(long timestamp, double accelX, double accelY,
								 double accelZ) {
		super();
		this.timestamp = timestamp;
		this.accelX = accelX;
		this.accelY = accelY;
		this.accelZ = accelZ;
		this.netAcceleration = Math.sqrt(Math.pow(accelX, 2)
				+ Math.pow(accelY, 2) + Math.pow(accelZ, 2))
				- 0.25;
	}
}
