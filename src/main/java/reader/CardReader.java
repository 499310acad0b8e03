package reader;

/**
 * 读卡器访问类，读卡器实现该类的具体方法
 */
public abstract class CardReader
{
	/**
	 * 获取读卡器状态是否可以
	 * 
	 * @return boolean 读卡器状态 返回true则读卡器可用
	 */
	public abstract boolean isConnected();
	
	/**
	 * 终端下电
	 * 
	 * @return 结果码
	 */
	public abstract int powerOff();
	
	/**
	 * 终端复位
	 * @param data 用于装载复位响应ATR信息。
	 * @return 成功则返回ATR实际长度，失败返回相应的错误码
	 */
	public abstract int reset(byte []data);
	
	/**
	 * 发送APDU指令
	 * 
	 * @param apdu APDU指令
	 * @param len apdu长度
	 * @param respApdu 用于装载返回结果缓冲区
	 * 
	 * @return 成功则返回实际接收长度，失败返回相应的错误码
	 */
	public abstract int transmit(byte[] apdu, int len, byte[] respApdu);
}
