// Stand-in for Forge's SimpleChannel: registered message kinds, and sendToServer in one process (encode, decode, handle as the player).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Encodes the message into bytes, decodes a new one from them and runs its handler as the player. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        MessageBuilder<M> kind = (MessageBuilder<M>) byClass.get(message.getClass());
        if (kind == null) {
            throw new IllegalArgumentException("channel " + name + ": " + message.getClass().getName()
                    + " is not a registered message");
        }
        if (kind.direction != NetworkDirection.PLAY_TO_SERVER) {
            throw new IllegalArgumentException("channel " + name + ": " + message.getClass().getName()
                    + " is registered for " + kind.direction + ", not sent to the server");
        }
        if (kind.encoder == null || kind.decoder == null || kind.consumer == null) {
            throw new IllegalStateException("channel " + name + ": " + message.getClass().getName()
                    + " lacks an encoder, a decoder or a handler");
        }
        // Unlike Forge, which writes the message index before the payload and handles the message
        // on its network thread, this buffer holds only the encoder's bytes, the decoder reads
        // them straight back, and the handler runs synchronously on the calling thread within this
        // call.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        kind.encoder.accept(message, buf);
        M received = kind.decoder.apply(buf);
        NetworkEvent.Context context =
                new NetworkEvent.Context(Minecraft.m_91087_().player, NetworkDirection.PLAY_TO_SERVER);
        kind.consumer.accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** Registers the message kind; an id or class already taken on the channel fails. */
        public void add() {
            if (channel.byId.containsKey(id) || channel.byClass.containsKey(type)) {
                throw new IllegalStateException("channel " + channel.name + ": message id " + id + " or class "
                        + type.getName() + " is already registered");
            }
            channel.byId.put(id, this);
            channel.byClass.put(type, this);
        }
    }
}
