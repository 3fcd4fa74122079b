#!/usr/bin/env bash
# 1. Unpacks every AAR the build lists (maven-dependency-plugin's unpack goals
#    fail on AARs: "No such archiver: 'aar'"), app AARs and test-only AARs apart.
# 2. Runs Debian's aapt (v1) once: R.java for the app package and for every AAR's
#    package (--extra-packages), and a compiled resource package (.ap_) made from
#    the app's res/ (first -S: it wins) overlaid with each AAR's res/, plus assets.
# Called by maven-antrun-plugin in generate-sources; arguments are name=value.
# Needs only bash, sed, awk, find, the JDK's jar tool and aapt: no arch-specific download.
#
#   aapt=PATH              aapt binary (default: aapt on PATH)
#   framework=PATH         framework-res.apk given to aapt -I
#   manifest=PATH          the app's AndroidManifest.xml
#   res=DIR                the app's res dir (may be missing)
#   assets=DIR             the app's assets dir (may be missing)
#   aars=LIST              ':'-separated AAR files of the app (compile/runtime scope),
#                          in Maven class path order (dependency:build-classpath)
#   testaars=LIST          ':'-separated AAR files only the tests use
#   localrepo=DIR          the local Maven repository the AAR paths live in
#   unpacked=DIR           where to unpack the app's AARs (group/artifact/version dirs)
#   unpackedtest=DIR       where to unpack the test-only AARs
#   jar=PATH               the JDK's jar tool, used to unzip (default: jar on PATH)
#   gen=DIR                output dir for R.java files
#   apk=FILE               output resource package (.ap_)
#   extrapkgs=LIST         ':'-separated packages of the project's own modules that get an R class too
set -euo pipefail
shopt -s inherit_errexit

aapt=aapt
jar=jar
testaars=
extrapkgs=
for kv in "$@"; do
  case "$kv" in
    aapt=*|framework=*|manifest=*|res=*|assets=*|aars=*|testaars=*|localrepo=*|unpacked=*|unpackedtest=*|jar=*|gen=*|apk=*|extrapkgs=*)
      declare "${kv%%=*}=${kv#*=}" ;;
    *) echo "aapt-package.sh: unknown argument: $kv" >&2; exit 2 ;;
  esac
done
: "${framework:?}" "${manifest:?}" "${aars?}" "${localrepo:?}" "${unpacked:?}" "${gen:?}" "${apk:?}"

if ! command -v "$aapt" >/dev/null 2>&1; then
  echo "aapt-package.sh: '$aapt' not found; install Debian package 'aapt' (see build.sh)" >&2; exit 1
fi
if [ ! -f "$framework" ]; then
  echo "aapt-package.sh: $framework not found; install Debian package 'android-framework-res'" >&2; exit 1
fi

localrepo=${localrepo%/}

# unpack_aars LIST DEST: unzip each AAR of LIST into DEST/<group path>/<artifactId>/<version>
# (artifactIds alone collide: android.arch.core:runtime vs android.arch.lifecycle:runtime).
# Echoes the unpacked dirs, in order. Re-unpacks only when the AAR is newer than its stamp.
unpack_aars() {
  local list=$1 dest=$2 aar rel dir keep=
  local -a items
  IFS=':' read -r -a items <<< "$list"
  for aar in "${items[@]}"; do
    [ -n "$aar" ] || continue
    case "$aar" in
      "$localrepo"/*) rel=${aar#"$localrepo"/} ;;
      *) rel="other/$(basename "$aar" .aar)/x" ;;
    esac
    dir="$dest/$(dirname "$rel")"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      (cd "$dir" && "$jar" xf "$aar")
      touch "$dir/.unpacked"
    fi
    echo "$dir"
    keep+="$dir"$'\n'
  done
  # drop AARs unpacked by an earlier build that are no longer dependencies
  # (the antrun <unzip> of **/classes.jar would otherwise pick them up)
  find "$dest" -name .unpacked -printf '%h\n' | while read -r old; do
    grep -qxF "$old" <<< "$keep" || rm -rf "$old"
  done
}

mkdir -p "$unpacked"
dirs=$(unpack_aars "$aars" "$unpacked")
aar_dirs=()
if [ -n "$dirs" ]; then mapfile -t aar_dirs <<< "$dirs"; fi
if [ -n "${unpackedtest:-}" ]; then
  mkdir -p "$unpackedtest"
  dirs=$(unpack_aars "$testaars" "$unpackedtest")
fi

app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=()
if [ -n "${res:-}" ] && [ -d "$res" ]; then res_args+=(-S "$res"); fi
extra_pkgs=()
IFS=':' read -r -a own_pkgs <<< "$extrapkgs"
extra_pkgs+=("${own_pkgs[@]}")
for dir in "${aar_dirs[@]}"; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then extra_pkgs+=("$pkg"); fi
  # An AAR's res/ may be absent or empty: aapt would choke on neither, but skip them.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

# de-duplicate packages, keep order
extra=$(printf '%s\n' "${extra_pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)

asset_args=()
if [ -n "${assets:-}" ] && [ -d "$assets" ]; then asset_args+=(-A "$assets"); fi

rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" \
  -F "$apk"
