package net.sourceforge.simcpux;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the HTTP helper of WeChat's pay sample (net.sourceforge.simcpux.Util): the pay flow
 * posts its unified order to WeChat's pay server, which can't be had here. Nothing is sent: the order
 * is answered here with a prepay id (an order without out_trade_no is refused), and the payment itself
 * is then answered as not paid by the WeChat stand-in (com.tencent.mm), so every pay flow ends unpaid.
 */
public final class Util {

    private static final Pattern TRADE_NO = Pattern.compile("<out_trade_no>([^<]+)</out_trade_no>");

    private Util() {
    }

    /** The unified order's answer, as WeChat's pay server gives it (XML). */
    public static byte[] httpPost(String url, String entity) {
        Matcher tradeNo = TRADE_NO.matcher(entity == null ? "" : entity);
        String reply = tradeNo.find()
                ? "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>wx"
                        + UUID.randomUUID().toString().replace("-", "") + "</prepay_id></xml>"
                : "<xml><return_code>FAIL</return_code><return_msg>out_trade_no missing</return_msg></xml>";
        return reply.getBytes(StandardCharsets.UTF_8);
    }
}
