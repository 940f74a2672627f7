#!/bin/bash
# The chat server for runs and tests: Debian's prosody (the real server, not a stand-in), run
# privately on 127.0.0.1, with the app's domain "qq" and its group rooms on "conference.qq".
# Chat accounts are made by the app itself: SmackImpl registers a user in-band at his first login.
# Usage: prosody.sh start|stop [data dir]   (port: $BANG_XMPP_PORT, 5222 by default; the app
# reads it from the system property bang.xmpp.port). The data dir keeps accounts and rooms.
set -e
dir=${2:-${TMPDIR:-/tmp}/bang-prosody}
port=${BANG_XMPP_PORT:-5222}
case "$1" in
start)
	mkdir -p "$dir/data" "$dir/certs"
	cat > "$dir/prosody.cfg.lua" <<EOF
run_as_root = true; pidfile = "$dir/prosody.pid"; data_path = "$dir/data"; certificates = "$dir/certs"
interfaces = { "127.0.0.1" }; local_interfaces = { "127.0.0.1" }
c2s_ports = { $port }; c2s_direct_tls_ports = {}; s2s_ports = {}; component_ports = {}
http_ports = {}; https_ports = {}
log = { { levels = { min = "info" }, to = "file", filename = "$dir/prosody.log" } }
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "posix"; "presence";
	"message"; "iq"; "private"; "vcard_legacy"; "time"; "version"; "offline" }
modules_disabled = { "s2s"; "tls"; "http"; "http_files" }
authentication = "internal_plain"; storage = "internal"
c2s_require_encryption = false; s2s_require_encryption = false; allow_unencrypted_plain_auth = true
allow_registration = true; min_seconds_between_registrations = 0; registration_throttle_max = 1000
VirtualHost "qq"
Component "conference.qq" "muc"
	restrict_room_creation = false
	muc_room_default_persistent = true
	muc_room_default_public = true
EOF
	prosody --config "$dir/prosody.cfg.lua" -F > "$dir/out.log" 2>&1 &
	echo $! > "$dir/started.pid"
	for i in $(seq 100); do
		kill -0 $! 2> /dev/null || break
		if (echo > /dev/tcp/127.0.0.1/$port) 2> /dev/null; then exit 0; fi
		sleep 0.1
	done
	echo "prosody did not open port $port: see $dir/out.log" >&2
	exit 1;;
stop)
	pid=$(cat "$dir/started.pid")
	kill -TERM "$pid" 2> /dev/null || true
	for i in $(seq 50); do
		kill -0 "$pid" 2> /dev/null || break
		sleep 0.1
	done
	kill -0 "$pid" 2> /dev/null && kill -KILL "$pid"
	rm -f "$dir/started.pid";;
*)
	echo "usage: $0 start|stop [data dir]" >&2
	exit 2;;
esac
